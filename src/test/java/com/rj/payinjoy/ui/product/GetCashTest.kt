/*
 * Tests the money collection flow. It covers opening the get-cash page from the navigator or from
 * the home tab's amount field, switching to another card and product, confirming quick pay with
 * the SMS code the backend recorded, and face pay. The backend starts once for the class and every
 * test logs in first. Helpers open the page and wait for the default card row, ask for the SMS
 * code and wait for the countdown, or prepare a location on the home tab before tapping its
 * collect button. Extra cards and sent codes come straight from the logic API and BackendServer.
 */
package com.rj.payinjoy.ui.product

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.Screens
import com.rj.payinjoy.Screens.clickRow
import com.rj.payinjoy.Screens.started
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.AddCreditCardReq
import com.rj.payinjoy.domain.argument.CreditCardSmsCodeReq
import com.rj.payinjoy.domain.model.Location
import com.rj.payinjoy.domain.mudeltype.ProductNo
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Collecting money: the get-cash page with its card and product pickers, quick pay, and face pay. */
@RunWith(RobolectricTestRunner::class)
class GetCashTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = BackendServer.start()
        /**
         * A fixed city with coordinates, handed to the navigator for the get-cash and face pay
         * pages.
         */
        val BEIJING = Location("北京市", 39.9, 116.4)
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun signIn() = Screens.login()


    private fun openGetCash(amount: Double): Activity {
        Navigator.jumpToGetCashPage(app, amount, BEIJING, ProductNo.FAST_PAY)
        // Waiting for the default card row means the page has loaded before the caller acts on it.
        return Screens.launch<Activity>(started()).also { Screens.waitForText(it, "招商银行  (1234)") }
    }

    /** Asks for the SMS code and waits for quick pay's answer: the countdown starts. */
    private fun askSmsCode(page: Activity) {
        Screens.click(page, "获取验证码")
        // Any visible text ending in the seconds character counts as the countdown.
        Screens.waitUntil("the countdown") { Screens.texts(page).any { it.endsWith("秒") } }
    }

    /** Types the amount on the home tab and taps its get-cash button, located in Beijing by the Baidu stand-in. */
    private fun getCashFromHome(amount: String): Activity {
        // The city is set before the home tab asks for a location. The location permissions and
        // the enabled GPS provider come next, so that a location can be asked for at all.
        System.setProperty("baidu.location.city", "北京市")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        Navigator.jumpToMain(app, 0, null)
        val main = Screens.launch<Activity>(started())
        Screens.click(main, "快捷收款")
        main.findViewById<EditText>(R.id.etAmount).setText(amount)
        main.findViewById<View>(R.id.btnGetCash).performClick()
        return main
    }

    @Test
    fun theHomeTabOpensTheGetCashPageWithPayeeAmountCardAndProduct() {
        getCashFromHome("100")
        val page = Screens.launch<Activity>(started()) // the get-cash page
        Screens.waitForText(page, "招商银行  (1234)")
        assertTrue(Screens.texts(page).toString(), Screens.texts(page).containsAll(listOf("张三", "￥100.00", "快捷支付")))
    }

    @Test
    fun anotherCardFromTheSelectorAndAnotherProductArePicked() {
        val io = Schedulers.from(API.provideThreadExecutor)
        // Adding a card takes two calls: the SMS request returns a reference in data, and the code
        // the backend recorded for that phone plus that reference completes the add, so the
        // selector below offers a second card.
        val ref = API.LOGIC.sendSmsCodeWithAddCreditCard(CreditCardSmsCodeReq("ICBC", "6222020000005678", "123", "13800000001", "12/30"), false).subscribeOn(io).blockingFirst().data
        API.LOGIC.addCreditCard(AddCreditCardReq(BackendServer.lastSmsCode("13800000001")!!, ref), false).subscribeOn(io).blockingFirst()
        val page = openGetCash(100.0)
        Screens.click(page, "更换")
        Screens.pickFor<Activity>(page) { Screens.clickRow(it, "5678") }
        Screens.waitForText(page, "工商银行  (5678)")
        Screens.click(page, "快捷支付")
        // The product picker is a dialog, so its row is clicked on the latest dialog's window
        // rather than on the page.
        clickRow(ShadowDialog.getLatestDialog().window!!.decorView, "快捷支付(免短信)")
        Screens.waitForText(page, "快捷支付(免短信)")
        // The chosen product needs no SMS, so the code field must be hidden.
        assertFalse(page.findViewById<View>(R.id.etSmsCode).isShown)
    }

    @Test
    fun anAmountOfZeroIsRefusedOnTheHomeTab() {
        val main = getCashFromHome("0")
        Screens.waitUntil("the refusal") { ShadowToast.getTextOfLatestToast()?.startsWith("收款金额小于最低限额") == true }
        // Nothing may have been started, because a zero amount is refused before the get-cash page
        // opens.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun theSmsCodeConfirmsTheQuickPayAndTheBillShowsPaid() {
        val page = openGetCash(100.0)
        askSmsCode(page)
        // The code is the one the backend recorded for this phone when askSmsCode asked for it.
        page.findViewById<EditText>(R.id.etSmsCode).setText(BackendServer.lastSmsCode("13800000001"))
        page.findViewById<View>(R.id.btnSure).performClick()
        val result = Screens.launch<Activity>(started())
        Screens.waitForText(result, "支付成功")
        val bills = Screens.start<Activity>(Navigator::jumpToTradeBillListPage)
        Screens.waitForText(bills, "100.00")
    }

    @Test
    fun anEmptySmsCodeIsRefusedOnTheResultPage() {
        val page = openGetCash(100.0)
        askSmsCode(page)
        // With the code field left empty, the button still starts the result page, and that page
        // shows the refusal.
        page.findViewById<View>(R.id.btnSure).performClick()
        val result = Screens.launch<Activity>(started())
        Screens.waitForText(result, "请输入短信验证码")
    }

    @Test
    fun facePayScansTheFaceThenCollectsFromThePickedAccount() {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        Navigator.jumpToFacePayPage(app, 500.0, BEIJING, ProductNo.FAST_PAY)
        val face = Screens.launch<Activity>(started())
        Screens.waitForText(face, "500.00")
        Screens.click(face, "立即刷脸收款")
        val page = Screens.launch<Activity>(started()) // the get-cash page
        // After the face step the get-cash page opens with an account picker dialog; the poll
        // waits until that dialog is showing.
        Screens.waitUntil("the account picker") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("13800000001", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvPhoneNumber).text.toString())
        // Confirming the account lets the page load the card row and the amount checked below.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPositive).performClick()
        Screens.waitForText(page, "招商银行  (1234)")
        assertTrue(Screens.shows(page, "500.00"))
    }
}
