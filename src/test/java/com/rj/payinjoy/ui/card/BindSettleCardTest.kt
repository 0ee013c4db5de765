/*
 * Robolectric tests that drive the settle card's bind and modify pages through the UI, with a
 * backend started once for the class, and check the outcome both on screen and through
 * API.LOGIC.getMyCards. The top-level helpers pickText, pickPhoto and type are internal, so other
 * tests in the package can use them too; pickPhoto answers the page's pending gallery request with
 * a made-up image. modifyPage and confirm split the modify flow, so the success and refusal tests
 * share every step up to the SMS code and differ only in the code they type. Each test logs in
 * itself rather than relying on another test's login.
 */
package com.rj.payinjoy.ui.card

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import backend.BackendServer
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.Screens
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.ui.CommonActivity
import com.rj.payinjoy.widget.formview.FormView
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Opens the selector [page] started for its result, types [key] (which leaves [other] out of the list), picks [item] and hands it back. */
internal fun pickText(page: Activity, key: String, item: String, other: String) = Screens.pickFor<Activity>(page) { selector ->
    Screens.waitForText(selector, other)
    // The key is typed only after [other] is shown, so when [other] later disappears that proves
    // the filter ran, not that the list had not loaded yet.
    selector.findViewById<EditText>(R.id.etSearchKey).setText(key)
    // Both halves are needed, because [item] alone is already visible before any filtering.
    Screens.waitUntil("only $item listed") { Screens.shows(selector, item) && !Screens.shows(selector, other) }
    Screens.clickRow(selector, item)
}

/** Taps [tap], chooses the album in the bottom dialog and hands back a picked image, as the system picker would. */
internal fun pickPhoto(page: Activity, tap: View) {
    tap.performClick()
    // The tap opens a bottom dialog, and the album row is clicked in the latest dialog's decor
    // view, which starts the gallery request read next.
    Screens.clickRow(ShadowDialog.getLatestDialog().window!!.decorView, "从相册选择")
    // This must be read after the row click and before receiveResult, because the result is
    // delivered against this started intent.
    val started = shadowOf(page).nextStartedActivityForResult
    // The tapped view's id goes into the URI, so each photo field gets its own image URI.
    val image = Uri.parse("content://media/external/images/media/${tap.id}")
    // Three arbitrary bytes are registered so the page can open a stream for the URI.
    shadowOf(page.contentResolver).registerInputStream(image, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
    shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(image))
    // The recognition step shows a dialog, and callers must not read the form until no shown
    // dialog is still showing, or the scanned fields may still be empty.
    Screens.waitUntil("the OCR") { ShadowDialog.getShownDialogs().none { it.isShowing } }
}

/**
 * Text goes into the value EditText inside the FormView, not into the FormView itself.
 */
internal fun type(page: Activity, form: Int, text: String) =
    page.findViewById<FormView>(form).findViewById<EditText>(R.id.etFormViewValue).setText(text)

@RunWith(RobolectricTestRunner::class)
class BindSettleCardTest {

    companion object {
        /**
         * Started once, before any test in the class runs.
         */
        @BeforeClass @JvmStatic
        fun startBackend() = Screens.backend()
    }

    @Test
    fun bindingTheSettleCardShowsSuccessAndTheCardBagListsIt() {
        Screens.login()
        val app = RuntimeEnvironment.getApplication()
        Navigator.jumpToBindBankCardPage(app, false)
        // jumpToBindBankCardPage only records a start intent on the application's shadow, and
        // launch builds the page from that intent.
        val page: CommonActivity = Screens.launch(shadowOf(app).nextStartedActivity)
        type(page, R.id.fvBankCardNo, "6225880000998877")
        // With only a card number filled in, asking for the SMS code is refused, and the toast
        // asks for the bank's reserved phone number.
        page.findViewById<FormView>(R.id.fvSmsCode).navigationView.performClick()
        assertEquals("请输入银行预留手机号", ShadowToast.getTextOfLatestToast())

        page.findViewById<FormView>(R.id.fvBank).performClick()
        // Searching 招商 must leave 工商银行 out of the list and return 招商银行, which the bank field then
        // holds.
        pickText(page, "招商", "招商银行", "工商银行")
        assertEquals("招商银行", page.findViewById<FormView>(R.id.fvBank).value)
        type(page, R.id.fvPhoneNumber, Screens.USER)
        page.findViewById<FormView>(R.id.fvSmsCode).navigationView.performClick()
        Screens.toastIs("验证码已发送") // the page got the SMS code's ref
        // The code is whatever the backend last issued for USER, so no fixed code is assumed.
        type(page, R.id.fvSmsCode, BackendServer.lastSmsCode(Screens.USER))
        Screens.click(page, "确定")
        // The result page is taken only after confirming has finished the bind page.
        Screens.waitUntil("the result page") { page.isFinishing }
        val result: CommonActivity = Screens.next(page)
        assertTrue(Screens.shows(result, "恭喜您已完成极速入网认证"))

        Navigator.jumpToMyCardBagPage(app)
        val bag: CommonActivity = Screens.launch(shadowOf(app).nextStartedActivity)
        Screens.click(bag, "储蓄卡")
        // 8877 is the tail of the card number 6225880000998877 typed above, and the debit tab must
        // list it with the bank picked earlier.
        Screens.waitForText(bag, "8877")
        assertTrue(Screens.shows(bag, "招商银行"))
    }

    /** Opens the settle card's modify page from the card bag, scans the card and has an SMS code sent to [phone]. */
    private fun modifyPage(phone: String): CommonActivity {
        Screens.login()
        val bag = Screens.start<CommonActivity> { Navigator.jumpToMyCardBagPage(it) }
        Screens.click(bag, "储蓄卡")
        // 3445 is the tail of 6222020200112233445, the number the scan fills in below.
        Screens.waitForText(bag, "3445")
        bag.findViewById<View>(R.id.ivBankCardOperationBar).performClick()
        // The operation bar on the debit tab opens the modify page, which is awaited as the bag's
        // next started activity.
        Screens.waitUntil("the modify page") { shadowOf(bag).peekNextStartedActivity() != null }
        val page: CommonActivity = Screens.next(bag)
        // The photo is taken through the card number field's navigation view, and recognition must
        // fill in both the number and the bank.
        pickPhoto(page, page.findViewById<FormView>(R.id.fvBankCardNo).navigationView)
        // Comparing pairs checks both fields in one assertion and reports both on failure.
        assertEquals("6222020200112233445" to "工商银行", page.findViewById<FormView>(R.id.fvBankCardNo).value to page.findViewById<FormView>(R.id.fvBank).value)
        type(page, R.id.fvPhoneNumber, phone)
        page.findViewById<FormView>(R.id.fvSmsCode).navigationView.performClick()
        Screens.toastIs("验证码已发送") // the page got the SMS code's ref
        return page
    }

    /** Types the SMS [code], confirms and returns the result page that the change opens. */
    private fun confirm(page: CommonActivity, code: String): CommonActivity {
        type(page, R.id.fvSmsCode, code)
        Screens.click(page, "确定")
        return Screens.next(page)
    }

    // getMyCards runs on the API's executor, and the call blocks for its first emission; the !!
    // fails on a missing debit list, and single() fails unless exactly one debit card exists, so
    // the settle card is unambiguous.
    private fun settleCard() = API.LOGIC.getMyCards().subscribeOn(Schedulers.from(API.provideThreadExecutor)).blockingFirst().debitCards!!.single()

    @Test
    fun modifyingTheSettleCardFromTheCardBagScansItAndShowsTheResult() {
        // Each test uses its own phone number, so the stored phoneNumber shows which change
        // reached the server.
        val phone = "13900000088"
        val page = modifyPage(phone)
        Screens.waitForText(confirm(page, BackendServer.lastSmsCode(phone)), "绑卡成功")
        val card = settleCard()
        // The stored bank code must match the bank the scan picked, along with the new phone.
        assertEquals(phone to "ICBC", card.phoneNumber to card.bankCode)
    }

    @Test
    fun aRefusedModificationShowsAsAFailureAndKeepsTheCard() {
        val phone = "13900000089"
        val page = modifyPage(phone)
        // The typed code is chosen so it can never match: if the backend sent 000000, 111111 is
        // typed, otherwise 000000.
        val result = confirm(page, if (BackendServer.lastSmsCode(phone) == "000000") "111111" else "000000")
        Screens.waitForText(result, "短信验证码错误")
        assertTrue(Screens.shows(result, "操作失败"))
        // After the refusal, the server's settle card must not carry the phone typed here.
        assertNotEquals(phone, settleCard().phoneNumber)
    }
}
