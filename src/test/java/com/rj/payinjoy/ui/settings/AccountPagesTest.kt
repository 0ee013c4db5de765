/*
 * Covers the account pages hosted by CommonActivity: the notification switch and logout, the
 * personal data form with nickname, gender and avatar, unregistering, feedback, the service
 * provider application with its SMS and image codes, and the missing-permission page. Each test
 * logs in and initialises the IM helper first. A page is opened by running a start function and
 * then launching the CommonActivity intent the application recorded. Server state is read by
 * blocking on the API on the app's own executor through fetch, which lets a test poll until an
 * asynchronous change has landed.
 */
package com.rj.payinjoy.ui.settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import backend.BackendServer
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.EnvConfig
import com.rj.payinjoy.R
import com.rj.payinjoy.Screens
import com.rj.payinjoy.Screens.clickRow
import com.rj.payinjoy.Screens.started
import com.rj.payinjoy.Screens.tap
import com.rj.payinjoy.Screens.toastIs
import com.rj.payinjoy.Screens.waitUntil
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.mudeltype.Gender
import com.rj.payinjoy.domainimpl.token.AppTokenManager
import com.rj.payinjoy.im.ImHelper
import com.rj.payinjoy.ui.CommonActivity
import com.rj.payinjoy.ui.auth.AuthActivity
import com.rj.payinjoy.widget.formview.FormView
import com.yalantis.ucrop.UCropActivity
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** The account pages of CommonActivity: secure settings, personal data, unregister, feedback, missing permission. */
@RunWith(RobolectricTestRunner::class)
class AccountPagesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Screens.backend()
        }
    }

    /**
     * JUnit makes a new instance for every test, so each test reads the application of its own
     * Robolectric environment.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        Screens.login()
        // The user accepted the agreement on an earlier start: Splash (or App) started IM then.
        ImHelper.init(app, EnvConfig.getEnv())
    }

    /**
     * Runs the call on the app's thread executor and blocks for its first item; blockingFirst
     * throws if the observable fails or completes empty.
     */
    private fun <T> fetch(api: () -> Observable<T>): T = api().subscribeOn(Schedulers.from(API.provideThreadExecutor)).blockingFirst()

    private fun open(start: () -> Unit): CommonActivity {
        start()
        // started is given CommonActivity as the expected class; the intent it returns is launched
        // and the activity handed back.
        return Screens.launch(started(CommonActivity::class.java))
    }

    private fun pushSwitch(page: Activity): SwitchCompat {
        val switch = page.findViewById<SwitchCompat>(R.id.scNotificationSwitcher)
        // The update button's text is filled once the settings load, so non-empty text means the
        // switch now shows the server's state.
        waitUntil("the settings to load") { page.findViewById<Button>(R.id.btnUpdateTip).text.isNotEmpty() }
        return switch
    }

    @Test
    fun pushSwitchIsHeldByTheServerAndLogoutDropsTheToken() {
        // The test starts from whatever state the server holds and flips it twice, so it assumes
        // no default and leaves the server as it found it.
        val before = fetch { API.LOGIC.queryNotificationOpenState() }
        val page = open { CommonActivity.startSecureSettingsPage(app) }
        assertEquals(before, pushSwitch(page).isChecked)
        tap(pushSwitch(page))
        // Polled because the toggle's request runs asynchronously; the expected value is the
        // negation of the starting state.
        waitUntil("the stand-in to hold the push state") { fetch { API.LOGIC.queryNotificationOpenState() } == !before }
        val again = open { CommonActivity.startSecureSettingsPage(app) }
        assertEquals(!before, pushSwitch(again).isChecked)
        tap(pushSwitch(again))
        waitUntil("the push state back") { fetch { API.LOGIC.queryNotificationOpenState() } == before }

        tap(again.findViewById(R.id.btnLogout))
        // Logging out must start AuthActivity.
        started(AuthActivity::class.java)
        assertEquals("", AppTokenManager.getInstance().getToken(app))
    }

    @Test
    fun personalDataSavesTheNicknameOnLeavingAndKeepsAnAuthenticatedGender() {
        val page = open { CommonActivity.startPersonalDataPage(app) }
        // Waits until the account row shows the logged-in user, so the loaded profile cannot
        // overwrite the nickname typed next.
        waitUntil("the profile") { page.findViewById<FormView>(R.id.fvAccount).value == Screens.USER }
        page.findViewById<FormView>(R.id.fvNickName).value = "小明同学"
        // The user's gender is authenticated, so this tap must leave it unchanged; the profile is
        // checked for MAN afterwards.
        tap(page.findViewById(R.id.fvGender))
        // The nickname is saved on leaving, so back is pressed and the test waits for the page to
        // finish before reading the profile.
        page.onBackPressed()
        waitUntil("the page to close") { page.isFinishing }
        val me = fetch { API.AUTH.getMe() }
        assertEquals("小明同学", me.nickName)
        assertEquals(Gender.MAN, me.gender)
    }

    @Test
    fun anAvatarPickedAndCroppedIsUploaded() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val before = fetch { API.AUTH.getMe() }.avatar
        val page = open { CommonActivity.startPersonalDataPage(app) }
        tap(page.findViewById(R.id.tvChangeAvatar))
        clickRow(ShadowDialog.getLatestDialog().window!!.decorView, "从相册选择")
        // Any content URI will do; it is registered below with real PNG bytes so the crop step has
        // an image to read.
        val photo = Uri.parse("content://media/external/images/media/7")
        // A 40 by 30 ARGB bitmap compressed to PNG at quality 100 gives the bytes the resolver
        // returns for the URI.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(page.contentResolver).registerInputStream(photo, ByteArrayInputStream(png.toByteArray()))
        // The gallery pick was started for a result; its intent is answered with RESULT_OK and the
        // photo URI, as a gallery would answer.
        val pick = shadowOf(page).nextStartedActivityForResult
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
        Screens.pickFor<UCropActivity>(page) { } // the crop page crops and finishes
        toastIs("保存成功")
        val avatar = fetch { API.AUTH.getMe() }.avatar
        assertNotEquals(before, avatar)
        // The new avatar must differ from the old one and point under the files path.
        assertTrue(avatar!!.contains("/files/"))
    }

    @Test
    fun unregisterAsksFirstAndThenLeavesForLogin() {
        val page = open { CommonActivity.startUnregisterConfirmPage(app) }
        tap(page.findViewById(R.id.btnUnregister))
        // Cancelling must leave the page open and start nothing; peek checks the queue without
        // removing an intent.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel))
        assertFalse(page.isFinishing)
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
        tap(page.findViewById(R.id.btnUnregister))
        // Only the confirm button unregisters and returns to the login page.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm))
        started(AuthActivity::class.java)
        assertEquals("", AppTokenManager.getInstance().getToken(app))
    }

    @Test
    fun feedbackIsCheckedThenSubmitted() {
        val page = open { Navigator.jumpToFeedbackPage(app) }
        val text = page.findViewById<TextView>(R.id.etFeedback)
        // Three taps cover the checks in order: empty text, text below the minimum of ten
        // characters, then text long enough to be accepted, which closes the page.
        tap(page.findViewById(R.id.btnCommit))
        toastIs("您还没有输入任何内容")
        text.text = "太短了"
        tap(page.findViewById(R.id.btnCommit))
        toastIs("意见反馈内容不能少于10个字")
        text.text = "收款到账的通知能不能再快一点呢"
        tap(page.findViewById(R.id.btnCommit))
        toastIs("感谢您的反馈")
        waitUntil("the page to close") { page.isFinishing }
    }

    /** Opens the be-service-provider page and gets an SMS code sent to [phone]. */
    private fun beServiceProviderSendsACode(phone: String): CommonActivity {
        val page = open { Navigator.jumpToBeServiceProviderPage(app) }
        page.findViewById<TextView>(R.id.etPhone).text = phone
        // On this first request for the phone, the code is sent without an image code.
        tap(page.findViewById(R.id.tvSmsCodeGetter))
        toastIs("验证码已发送")
        return page
    }

    @Test
    fun beServiceProviderSendsTheSmsCodeAndTheReason() {
        val phone = "13900000088"
        val page = beServiceProviderSendsACode(phone)
        // The code is the one the backend recorded for this phone.
        page.findViewById<TextView>(R.id.etSmsCode).text = BackendServer.lastSmsCode(phone)
        val reason = page.findViewById<TextView>(R.id.etApplyReason)
        reason.text = "想做"
        tap(page.findViewById(R.id.btnSure))
        // The short reason is refused with a toast equal to the field's hint, so the expected text
        // is read from the hint rather than written out here.
        toastIs(reason.hint.toString())
        reason.text = "我在本地有很多商户资源，想做服务商"
        tap(page.findViewById(R.id.btnSure))
        toastIs("提交成功，我们会尽快联系您")
        waitUntil("the page to close") { page.isFinishing }
    }

    @Test
    fun beServiceProviderAsksForTheImageCodeOnAResend() {
        val phone = "13900000099"
        beServiceProviderSendsACode(phone)
        // A second page for the same phone, opened after a code was already sent, is expected to
        // ask for an image code.
        val page = open { Navigator.jumpToBeServiceProviderPage(app) }
        val phoneField = page.findViewById<TextView>(R.id.etPhone)
        phoneField.requestFocus()
        phoneField.text = phone
        // Focus enters the phone field and then leaves it, which leads the page to show the image
        // code field for this phone.
        page.findViewById<View>(R.id.etSmsCode).requestFocus()
        // Waits for both the field and the backend's record of the image code for this phone,
        // since that code is typed in below.
        waitUntil("the image code") { page.findViewById<View>(R.id.etImageCode).isShown && BackendServer.lastImageCode(phone) != null }
        tap(page.findViewById(R.id.tvSmsCodeGetter))
        toastIs("请输入图形验证码")
        page.findViewById<TextView>(R.id.etImageCode).text = BackendServer.lastImageCode(phone)
        tap(page.findViewById(R.id.tvSmsCodeGetter))
        toastIs("验证码已发送")
    }

    @Test
    fun missingPermissionSkipIsHandedBackToTheAsker() {
        // A plain AppCompatActivity is built and set up to be the caller, so the page's answer is
        // delivered to it.
        val asker = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var skipped: Boolean? = null
        // The callback stores the skip flag; it starts as null so an absent answer is told apart
        // from false.
        Navigator.jumpToMissingPermissionsPage(asker) { _, skip -> skipped = skip }
        Screens.pickFor<CommonActivity>(asker) { page -> tap(page.findViewById(R.id.btnSkip)) }
        waitUntil("the result") { skipped == true }
    }
}
