package com.rj.payinjoy.ui.product

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.Screens
import com.rj.payinjoy.domain.model.Location
import com.rj.payinjoy.domain.mudeltype.ProductNo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Collecting money: the get-cash page with its card and product pickers, quick pay, and face pay. */
@RunWith(RobolectricTestRunner::class)
class GetCashTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = BackendServer.start()
        val BEIJING = Location("北京市", 39.9, 116.4)
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun signIn() = Screens.login()


    private fun started(): Intent = shadowOf(app).nextStartedActivity

    private fun openGetCash(amount: Double): Activity {
        Navigator.jumpToGetCashPage(app, amount, BEIJING, ProductNo.FAST_PAY)
        return Screens.launch<Activity>(started()).also { Screens.waitForText(it, "招商银行  (1234)") }
    }

    /** Asks for the SMS code and waits for quick pay's answer: the countdown starts. */
    private fun askSmsCode(page: Activity) {
        Screens.click(page, "获取验证码")
        Screens.waitUntil("the countdown") { Screens.texts(page).any { it.endsWith("秒") } }
    }

    @Test
    fun anEmptySmsCodeIsRefusedOnTheResultPage() {
        val page = openGetCash(100.0)
        askSmsCode(page)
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
        var next: Intent? = null
        Screens.waitUntil("the get-cash page") { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        val page = Screens.launch<Activity>(next!!)
        Screens.waitUntil("the account picker") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("13800000001", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvPhoneNumber).text.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPositive).performClick()
        Screens.waitForText(page, "招商银行  (1234)")
        assertTrue(Screens.shows(page, "500.00"))
    }
}
