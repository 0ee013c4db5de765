/*
 * Checks where Navigator.jumpToAuthenticationPageByStatus and the related jump methods lead, by
 * reading the key_base_page_type extra of the next intent started on the application. The face
 * scan's outcome is steered through the megvii.result system property: set to timeout the scan
 * fails, cleared it passes. passingScan clears the property after every test. Pages are hosted in
 * bare AppCompatActivity instances built by host, and the result and real-name tests launch the
 * started CommonActivity to read its texts.
 */
package com.rj.payinjoy.ui.auth

import android.Manifest
import android.view.View
import android.widget.TextView
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.card.pickPhoto
import androidx.appcompat.app.AppCompatActivity
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.Screens
import com.rj.payinjoy.domain.model.AuthResult
import com.rj.payinjoy.domain.model.AuthStatus
import com.rj.payinjoy.ui.CommonActivity
import com.rj.payinjoy.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The authentication steps: which page each status opens, the face scan, and the result page. */
@RunWith(RobolectricTestRunner::class)
class AuthStepsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() = Screens.backend()
    }

    @After
    fun passingScan() { System.clearProperty("megvii.result") }

    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Pops the next started intent, so each call sees a new one. It returns null when nothing was
     * started and 0 when the extra is missing.
     */
    private fun startedPage(): Int? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        ?.getIntExtra("key_base_page_type", 0)

    @Test
    fun eachStatusOpensItsStep() {
        val host = host()
        // Expected page type for each status, with several statuses sharing one page. ERROR is
        // left out because it starts nothing.
        val pages = mapOf(
            AuthStatus.NOT_AUTH to 8, AuthStatus.ID_CARD_FOREGROUND to 8, AuthStatus.ID_CARD_BACKGROUND to 8,
            AuthStatus.FACE_ID_DONE to 7, AuthStatus.BANK_CARD_DONE to 50, AuthStatus.BASE_INFO_BEING_PROCESSED to 50,
            AuthStatus.BASE_INFO_COMMITTED to 48, AuthStatus.NET_IN_AUTH_WAITING to 50, AuthStatus.NET_IN_AUTH_SUCCESS to 50,
            AuthStatus.NET_IN_AUTH_FAILED to 50, AuthStatus.NET_IN_AUTH_OVERTIME to 50,
        )
        for ((status, page) in pages) {
            Navigator.jumpToAuthenticationPageByStatus(host, status)
            // Each jump starts one activity, so startedPage pops the intent of that status, and
            // the message names the status that failed.
            assertEquals("$status", page, startedPage())
        }
        Navigator.jumpToAuthenticationPageByStatus(host, AuthStatus.ERROR)
        // ERROR starts no page and only shows a toast.
        assertNull(startedPage())
        assertEquals("服务器开小差了", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun passedFaceScanOpensTheBindCardPageAndAFailedOneStays() {
        // This account has already passed real name, so a passed scan here moves it forward on the
        // server.
        Screens.login("13800000003", "new12345") // real name done
        // Grants the camera permission before either scan starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        System.setProperty("megvii.result", "timeout")
        val failing = host()
        Navigator.jumpToAuthenticationPageByStatus(failing, AuthStatus.REAL_NAME_DONE)
        Screens.toastIs("验证超时")
        assertNull(startedPage())
        // A failed scan starts nothing and leaves the host open.
        assertFalse(failing.isFinishing)

        System.clearProperty("megvii.result")
        val passing = host()
        Navigator.jumpToAuthenticationPageByStatus(passing, AuthStatus.REAL_NAME_DONE)
        // The scan completes asynchronously; the host finishing marks that it passed and moved on.
        Screens.waitUntil("the scan to pass") { passing.isFinishing }
        assertEquals(7, startedPage())

        // The passed scan moved the account on: the me tab's 入网认证 row opens the bind-card page, with no second scan (it would fail now).
        System.setProperty("megvii.result", "timeout")
        // jumpToMain only queues the intent on the application; the next line launches it.
        Navigator.jumpToMain(RuntimeEnvironment.getApplication(), 2)
        val main: MainActivity = Screens.launch(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // Waiting for the account name makes sure the tab has loaded the user before the row is
        // tapped. Because the property is set to timeout again, a second scan would toast instead
        // of reaching the page.
        Screens.waitForText(main, "小李")
        main.findViewById<View>(R.id.fvJoinNetAuthentication).performClick()
        // The message carries the latest toast, so a failure shows why the page was not started.
        Screens.waitUntil("the bind-card page, not ${ShadowToast.getTextOfLatestToast()}") { startedPage() == 7 }
    }

    @Test
    fun resultPageShowsEachResultAndContinuesToNetIn() {
        Screens.login()
        // Each call queues the result page on the application and launches it at once, so every
        // AuthResult gets a fresh activity.
        fun show(result: AuthResult): CommonActivity {
            Navigator.jumpToAuthResultPage(RuntimeEnvironment.getApplication(), result)
            return Screens.launch(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        }
        assertTrue(Screens.shows(show(AuthResult.WAITING), "您的入网认证已进行审核状态"))
        assertTrue(Screens.shows(show(AuthResult.OVERTIME), "您的入网认证申请已关闭"))
        assertTrue(Screens.shows(show(AuthResult.FAILED), "您的入网认证审核失败"))
        assertTrue(Screens.shows(show(AuthResult.AUTH_FAILED.apply { message = "卡号有误" }), "卡号有误"))
        // SUCCESS is waited for rather than checked at once, unlike the other results.
        Screens.waitForText(show(AuthResult.SUCCESS), "账户名：")

        val done = show(AuthResult.AUTH_SUCCESS)
        assertTrue(Screens.shows(done, "恭喜您已完成极速入网认证"))
        Screens.click(done, "继续认证")
        Screens.waitUntil("the net-in type page") { done.isFinishing }
        // 继续认证 closes the result page and starts the next page type.
        assertEquals(40, startedPage())
    }

    @Test
    fun realNameIsReadFromBothIdPhotosThenTheFaceScanLeadsToTheBindCardPage() {
        Screens.login()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        Navigator.jumpToRealNameAuthenticationPage(app)
        val page: CommonActivity = Screens.launch(shadowOf(app).nextStartedActivity)
        // Tapping next before any photo is picked must only raise a toast.
        Screens.click(page, "下一步")
        assertEquals("请先按照示例上传身份证正反面照片", ShadowToast.getTextOfLatestToast())

        // Picking the front photo fills the name and ID number fields. The back photo is picked
        // only after those checks.
        pickPhoto(page, page.findViewById(R.id.ivIdCardForeground))
        assertEquals("张三", page.findViewById<TextView>(R.id.etRealName).text.toString())
        assertEquals("110101199001011234", page.findViewById<TextView>(R.id.etIdCardNo).text.toString())
        pickPhoto(page, page.findViewById(R.id.ivIdCardBackground))
        Screens.click(page, "下一步")
        Screens.waitUntil("the face scan") { page.isFinishing }
        assertEquals(7, startedPage())
    }
}
