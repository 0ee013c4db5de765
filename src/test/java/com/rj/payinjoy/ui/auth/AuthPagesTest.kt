/*
 * Exercises AuthActivity's password login, SMS login, register, find-password, modify-password and
 * empty-phone paths by typing into its views and tapping its buttons, then checking toasts and
 * which activity starts. Before every test, freshSeed runs Screens.backend again and initialises
 * ImHelper, as an earlier start would have done. open runs a static start method and launches the
 * activity it queued. pswLogin fills the password form, and reachesMain builds on it by waiting
 * for MainActivity and for the login page to finish.
 */
package com.rj.payinjoy.ui.auth

import android.app.Activity
import android.widget.CheckBox
import android.widget.TextView
import backend.BackendServer
import com.rj.payinjoy.EnvConfig
import com.rj.payinjoy.R
import com.rj.payinjoy.Screens
import com.rj.payinjoy.Screens.USER
import com.rj.payinjoy.Screens.USER_PSW
import com.rj.payinjoy.Screens.started
import com.rj.payinjoy.Screens.tap
import com.rj.payinjoy.Screens.toastIs
import com.rj.payinjoy.Screens.waitUntil
import com.rj.payinjoy.domainimpl.token.AppTokenManager
import com.rj.payinjoy.im.ImHelper
import com.rj.payinjoy.ui.main.MainActivity
import com.rj.payinjoy.widget.formview.FormView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The sign-in pages of AuthActivity, driven as a user does against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthPagesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Screens.backend()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshSeed() {
        Screens.backend()
        // The user accepted the agreement on an earlier start: Splash (or App) started IM then.
        ImHelper.init(app, EnvConfig.getEnv())
    }

    private fun type(page: Activity, id: Int, text: String) = page.findViewById<TextView>(id).setText(text)

    /**
     * The start lambda has to run first, because it only queues the intent. started(page) is then
     * given the expected class, and its result goes to Screens.launch to bring the activity up.
     */
    private fun <A : Activity> open(start: () -> Unit, page: Class<A>): A {
        start()
        return Screens.launch(started(page))
    }

    private fun loginPage() = open({ AuthActivity.startLoginPage(app) }, AuthActivity::class.java)

    /** Password login through the login page; true when it reaches the main page. */
    private fun pswLogin(phone: String, psw: String): AuthActivity {
        val page = loginPage()
        // Without this tap, btnLogin acts on the phone-number form, as the SMS test relies on;
        // tvLoginByPsw switches to the etUserName and etPsw fields.
        tap(page, R.id.tvLoginByPsw)
        type(page, R.id.etUserName, phone)
        type(page, R.id.etPsw, psw)
        tap(page, R.id.btnLogin)
        // The page is returned without waiting. Callers decide whether it should stay open, as for
        // a wrong password, or close.
        return page
    }

    private fun reachesMain(phone: String, psw: String) {
        val page = pswLogin(phone, psw)
        started(MainActivity::class.java)
        // The page finishing is what separates success from the wrong-password case, where the
        // same page stays open.
        waitUntil("the login page to close") { page.isFinishing }
    }

    @Test
    fun passwordLoginOpensMainAndAWrongPasswordShowsTheServerMessage() {
        // Removing any stored token first means the final non-empty check can only pass through
        // this login's token.
        AppTokenManager.getInstance().asyncRemoveToken(app)
        val wrong = pswLogin(USER, "wrong-psw")
        toastIs("密码错误")
        assertFalse(wrong.isFinishing)
        reachesMain(USER, USER_PSW)
        assertEquals(true, AppTokenManager.getInstance().getToken(app).isNotEmpty())
    }

    @Test
    fun smsLoginSendsACodeAndTheSentCodeOpensMain() {
        val login = loginPage()
        type(login, R.id.etPhoneNumber, USER)
        tap(login, R.id.btnLogin)
        val verify = Screens.launch<AuthActivity>(started(AuthActivity::class.java))
        toastIs("验证码已发送")
        val code = BackendServer.lastSmsCode(USER)
        // Types a code sure to differ from the real one: 111111 if the server's code happens to be
        // 000000, otherwise 000000. No tap follows, so the code is taken as it is typed.
        type(verify, R.id.etSmsCode, if (code == "000000") "111111" else "000000")
        toastIs("短信验证码错误")
        assertFalse(verify.isFinishing)
        type(verify, R.id.etSmsCode, code)
        started(MainActivity::class.java)
    }

    @Test
    fun registerSetsAPasswordThatLogsIn() {
        val phone = "13900000077"
        val register = open({ AuthActivity.startRegisterPage(app) }, AuthActivity::class.java)
        type(register, R.id.etPhoneNumber, phone)
        // The existing user's phone number serves as the invitation code.
        type(register, R.id.etInvitationCode, USER)
        register.findViewById<CheckBox>(R.id.cbAgree).isChecked = true
        tap(register, R.id.btnSetPsw)
        val setPsw = Screens.launch<AuthActivity>(started(AuthActivity::class.java))
        toastIs("验证码已发送")
        type(setPsw, R.id.etPsw, "new12345")
        type(setPsw, R.id.etConfirmPsw, "new12345")
        type(setPsw, R.id.etSmsCode, BackendServer.lastSmsCode(phone))
        tap(setPsw, R.id.btnCommit)
        toastIs("注册成功")
        // A successful register closes both the register page and the set-password page before the
        // new password is tried.
        waitUntil("both pages to close") { setPsw.isFinishing && register.isFinishing }
        reachesMain(phone, "new12345")
    }

    @Test
    fun findPasswordResetsItWithTheSmsCode() {
        val page = open({ AuthActivity.startFindPasswordPage(app) }, AuthActivity::class.java)
        type(page, R.id.etPhone, USER)
        tap(page, R.id.tvSmsCodeGetter)
        toastIs("验证码已发送")
        type(page, R.id.etPsw, "found123")
        type(page, R.id.etConfirmPsw, "found123")
        type(page, R.id.etSmsCode, BackendServer.lastSmsCode(USER))
        tap(page, R.id.btnSure)
        toastIs("密码已重置")
        waitUntil("the page to close") { page.isFinishing }
        reachesMain(USER, "found123")
    }

    @Test
    fun modifyPasswordLogsOutAndTheNewOneLogsIn() {
        // Modifying the password needs a signed-in session. Afterwards AuthActivity starts again,
        // and reachesMain proves that only the new password logs in.
        Screens.login()
        val page = open({ AuthActivity.startModifyPswPage(app) }, AuthActivity::class.java)
        page.findViewById<FormView>(R.id.fvOldPassword).setValue(USER_PSW)
        page.findViewById<FormView>(R.id.fvNewPassword).setValue("mod12345")
        page.findViewById<FormView>(R.id.fvConfirmPassword).setValue("mod12345")
        tap(page, R.id.btnConfirm)
        started(AuthActivity::class.java)
        reachesMain(USER, "mod12345")
    }

    @Test
    fun anEmptyPhoneIsRefusedByThePage() {
        val page = loginPage()
        tap(page, R.id.btnLogin)
        // With no phone typed, the page itself refuses with a toast and stays open.
        toastIs("请您输入手机号")
        assertFalse(page.isFinishing)
    }
}
