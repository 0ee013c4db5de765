package com.rj.payinjoy.ui.auth

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import backend.BackendServer
import com.rj.payinjoy.EnvConfig
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.Screens
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.AuthCodeReq
import com.rj.payinjoy.domain.argument.BizType
import com.rj.payinjoy.im.ImHelper
import com.rj.payinjoy.ui.CommonActivity
import com.rj.payinjoy.ui.main.MainActivity
import com.rj.payinjoy.widget.formview.FormView
import io.reactivex.schedulers.Schedulers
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Net-in authentication: the type, then the info page; and opening an account face to face. */
@RunWith(RobolectricTestRunner::class)
class NetInAuthTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() = Screens.backend()
    }

    @Test
    fun theTypeOpensTheInfoPageInEditModeWhichRefusesAnEmptyRequiredField() {
        Screens.login()
        val app = RuntimeEnvironment.getApplication()
        Navigator.jumpToSelectNetInTypePage(app)
        val types: CommonActivity = Screens.launch(shadowOf(app).nextStartedActivity)
        types.findViewById<View>(R.id.ivNetInTypePersonal).performClick()
        val started = shadowOf(types).nextStartedActivityForResult
        assertEquals(41, started.intent.getIntExtra("key_base_page_type", 0))
        shadowOf(types).nextStartedActivity
        val info: CommonActivity = Screens.launch(started.intent)
        Screens.waitForText(info, "下一步")
        ShadowToast.reset()
        Screens.click(info, "下一步")
        assertEquals("请扫描上传营业执照", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(info).nextStartedActivity)
        assertFalse(info.isFinishing)
    }

    @Test
    fun onlyCheckModeShowsTheSavedInfoWithoutEditing() {
        Screens.login()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        Navigator.jumpToNetInAuthInfoEditPage(host, hasLicense = true, onlyCheck = true)
        val info: CommonActivity = Screens.launch(shadowOf(host).nextStartedActivity)
        Screens.waitForText(info, "张三的小店")
        assertTrue(Screens.shows(info, "北京市北京市东城区"))
        assertFalse(Screens.texts(info).toString(), Screens.texts(info).any { it.contains("null") })
        assertFalse(info.findViewById<View>(R.id.btnNextStep).isShown)
        val forms = info.findViewById<ViewGroup>(R.id.flForms)
        assertTrue((0 until forms.childCount).map { forms.getChildAt(it) }.filterIsInstance<FormView>().none { it.isEditable })
        info.findViewById<View>(R.id.fvCompanyType).performClick()
        Screens.waitUntil { true }
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })
    }

    @Test
    fun anAccountOpenedFaceToFaceAsksTheImageCodeWhenTheServerDoesAndOpensTheSecondTab() {
        Screens.login()
        val app = RuntimeEnvironment.getApplication()
        ImHelper.init(app, EnvConfig.getEnv())
        val phone = "13900000066"
        // A code was sent to this phone before: the server asks for the image code now.
        API.AUTH.getAuthCode(AuthCodeReq(BizType.REGISTER, phone)).subscribeOn(Schedulers.from(API.provideThreadExecutor)).blockingFirst()
        val page = Screens.start<CommonActivity> { Navigator.jumpToCreateAccountFace2FacePage(it) }
        fun field(id: Int) = page.findViewById<EditText>(id)
        field(R.id.etPhone).apply { requestFocus(); setText(phone) }
        field(R.id.etPsw).requestFocus()
        Screens.waitUntil("the image code") { field(R.id.etImageCode).isShown && BackendServer.lastImageCode(phone) != null }
        field(R.id.etImageCode).setText(BackendServer.lastImageCode(phone))
        Screens.click(page, "获取验证码")
        Screens.waitUntil("the SMS code") { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        field(R.id.etSmsCode).setText(BackendServer.lastSmsCode(phone))
        field(R.id.etPsw).setText("face1234")
        field(R.id.etConfirmPsw).setText("face1234")
        Screens.click(page, page.getString(R.string.sure))
        Screens.waitUntil("the main page") { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast())
        val main: MainActivity = Screens.next(page)
        assertTrue(main.findViewById<ViewGroup>(R.id.llMainTabs).getChildAt(1).isSelected)
    }
}
