/*
 * Drives the net-in authentication flow of CommonActivity: choosing a type, filling the info page
 * through its bottom dialogs and level selectors, uploading the pictures, the read-only check
 * mode, and opening an account face to face. infoPage signs in, taps a type, and launches the page
 * that type starts for result. It then waits until no shown dialog is still showing, taking that
 * as the picker data having loaded. choose and pickLevels act on ShadowDialog's latest dialog, so
 * each must run right after the tap that opens it. Saved data is read back through API.LOGIC calls
 * that block on API.provideThreadExecutor.
 */
package com.rj.payinjoy.ui.auth

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import backend.BackendServer
import com.rj.payinjoy.EnvConfig
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.Screens
import com.rj.payinjoy.Screens.clickRow
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.AuthStatus
import com.rj.payinjoy.ui.CommonActivity
import com.rj.payinjoy.ui.card.pickPhoto
import com.rj.payinjoy.ui.card.pickText
import com.rj.payinjoy.ui.card.type
import com.rj.payinjoy.widget.ImageUploadView
import com.rj.payinjoy.domain.argument.AuthCodeReq
import com.rj.payinjoy.domain.argument.BizType
import com.rj.payinjoy.im.ImHelper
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

    /** Picks the net-in type [typeView] and opens the info page it starts, once its picker data has loaded. */
    private fun infoPage(typeView: Int): CommonActivity {
        Screens.login()
        val app = RuntimeEnvironment.getApplication()
        Navigator.jumpToSelectNetInTypePage(app)
        val types: CommonActivity = Screens.launch(shadowOf(app).nextStartedActivity)
        types.findViewById<View>(typeView).performClick()
        // The type page starts the info page for result, so its intent is read from the for-result
        // queue and checked for page type 41.
        val started = shadowOf(types).nextStartedActivityForResult
        assertEquals(41, started.intent.getIntExtra("key_base_page_type", 0))
        // Takes the next intent off the type page's plain started queue, so it is not read again
        // later.
        shadowOf(types).nextStartedActivity
        val info: CommonActivity = Screens.launch(started.intent)
        Screens.waitForText(info, "下一步")
        // The page counts as ready only once every shown dialog has closed.
        Screens.waitUntil("the picker data") { ShadowDialog.getShownDialogs().none { it.isShowing } }
        return info
    }

    /** Waits until a page of CommonActivity's [pageType] has been started. */
    private fun waitForPage(pageType: Int) = Screens.waitUntil("page $pageType") {
        // Pops the application's started intents one by one until one has the wanted page type,
        // discarding those before it. The sequence ends when the queue returns null, and waitUntil
        // then tries again.
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.any { it.getIntExtra("key_base_page_type", 0) == pageType }
    }

    /**
     * The latest dialog is the one the last tap opened; its window must exist, or the !! throws.
     */
    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView

    /** Taps [form] and picks [option] in the bottom dialog it opens. */
    private fun choose(page: Activity, form: Int, option: String) {
        page.findViewById<View>(form).performClick()
        clickRow(dialog(), option)
    }

    /** Taps [form], picks [names] level by level in the level selector and confirms. */
    private fun pickLevels(page: Activity, form: Int, vararg names: String) {
        page.findViewById<View>(form).performClick()
        val levels = Screens.find(dialog()) { it is ListView } as ListView
        for (name in names) {
            // Looks the name up among the list's current items, and first throws if it is missing.
            // The loop reads the same ListView again each round, relying on a click to put the
            // next level into it.
            val i = (0 until levels.adapter.count).first { levels.adapter.getItem(it) == name }
            levels.performItemClick(null, i, i.toLong())
        }
        // The confirm button is found by its text, like a row.
        clickRow(dialog(), "确定")
    }

    @Test
    fun theTypeOpensTheInfoPageInEditModeWhichRefusesAnEmptyRequiredField() {
        val info = infoPage(R.id.ivNetInTypeCommercial)
        // Clears earlier toasts so the assertion sees only the toast this tap raises.
        ShadowToast.reset()
        Screens.click(info, "下一步")
        // The commercial type needs the licence, so that is the first required field refused.
        assertEquals("请扫描上传营业执照", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(info).nextStartedActivity)
        assertFalse(info.isFinishing)

        // Made read-only, as a review still pending leaves it: the category and branch pickers take no tap either.
        info.supportFragmentManager.fragments.filterIsInstance<NetInAuthInfoEditFragment>().single().viewDelegate!!.removeAllClickListener()
        // With the listeners removed, neither tap may raise a toast or open a dialog; the latest
        // toast must stay null after the reset.
        ShadowToast.reset()
        Screens.tap(info, R.id.fvBankBranch)
        Screens.tap(info, R.id.fvRunningCategory)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun withoutALicenceTheAccountsCardSettlesPrivatelyAndTheLicenceFieldsAreNotAsked() {
        val info = infoPage(R.id.ivNetInTypePersonal)
        // The personal type fills settlement from the account's card; waiting for the bank name
        // lets those fields be read.
        Screens.waitForText(info, "工商银行")
        assertEquals(listOf("对私", "张三", "6222020200112233445"), listOf(R.id.fvSettleType, R.id.fvAccountName, R.id.fvBankAccountNo).map { info.findViewById<FormView>(it).value })
        // The licence fields stay hidden for the personal type. The first refusal is therefore the
        // shop name, not the licence.
        assertFalse(info.findViewById<View>(R.id.fvCompanyName).isShown)
        Screens.click(info, "下一步")
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theFilledInfoWithBankAndBranchPickedBySearchIsCommittedAndOpensThePicturePage() {
        val info = infoPage(R.id.ivNetInTypeCommercial)
        // Picking a photo into the company-name field reads the licence. With 对公 chosen below, the
        // account name is expected to equal that company name.
        pickPhoto(info, info.findViewById(R.id.fvCompanyName))
        choose(info, R.id.fvCompanyType, "私营企业")
        type(info, R.id.fvShopName, "示例小店")
        pickLevels(info, R.id.fvRunningCategory, "餐饮", "中餐", "快餐")
        pickLevels(info, R.id.fvRunningType, "零售", "百货", "百货商店")
        pickLevels(info, R.id.fvRunningAddress, "广东省", "深圳市", "南山区")
        type(info, R.id.fvAddressDetail, "科技园1号")
        type(info, R.id.fvPhoneNumber, Screens.USER)
        type(info, R.id.fvEmail, "shop@example.com")
        choose(info, R.id.fvSettleType, "对公")
        assertEquals("北京示例商贸有限公司", info.findViewById<FormView>(R.id.fvAccountName).value)
        type(info, R.id.fvBankAccountNo, "6214830000001111")
        info.findViewById<View>(R.id.fvOpeningBank).performClick()
        pickText(info, "招商", "招商银行", "工商银行")
        assertEquals("招商银行", info.findViewById<FormView>(R.id.fvOpeningBank).value)
        // Each name selects one level of the bank address, from top to bottom.
        pickLevels(info, R.id.fvBankAddress, "北京市", "北京市", "东城区")
        info.findViewById<View>(R.id.fvBankBranch).performClick()
        pickText(info, "营业部", "招商银行北京分行营业部", "招商银行北京东城支行")
        Screens.click(info, "下一步")
        // Committing the info starts page type 48. waitForPage drains the intents queued before
        // it.
        waitForPage(48)
        // Reads what the server saved and compares the company name, the shop name, the city code
        // and the branch name with what was typed and picked.
        val saved = API.LOGIC.getNetInAuthInfoData().subscribeOn(Schedulers.from(API.provideThreadExecutor)).blockingFirst()
        assertEquals(listOf("北京示例商贸有限公司", "示例小店", "440300", "招商银行北京分行营业部"),
            listOf(saved.merName, saved.merShortName, saved.cityCode, saved.openAccBankname))
        // Checked afterwards, the page shows the names of what was picked.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Reopening in check mode shows the names of the picked items, so the stored values must
        // map back to their labels.
        Navigator.jumpToNetInAuthInfoEditPage(host, hasLicense = true, onlyCheck = true)
        val check: CommonActivity = Screens.launch(shadowOf(host).nextStartedActivity)
        Screens.waitForText(check, "示例小店")
        assertEquals(listOf("私营企业", "快餐", "百货商店", "广东省深圳市南山区", "对公", "招商银行", "北京市北京市东城区"),
            listOf(R.id.fvCompanyType, R.id.fvRunningCategory, R.id.fvRunningType, R.id.fvRunningAddress, R.id.fvSettleType, R.id.fvOpeningBank, R.id.fvBankAddress)
                .map { check.findViewById<FormView>(it).value })
    }

    @Test
    fun eachRequiredPictureIsConfirmedOrUploadedThenTheCommitOpensTheResultPage() {
        Screens.login()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // BASE_INFO_COMMITTED opens the picture page directly.
        Navigator.jumpToAuthenticationPageByStatus(host, AuthStatus.BASE_INFO_COMMITTED)
        val page: CommonActivity = Screens.launch(shadowOf(host).nextStartedActivity)
        // Waiting for 通道三 means the page's options have loaded.
        Screens.waitForText(page, "通道三")
        Screens.click(page, "提交")
        // Committing with nothing confirmed is refused at the first picture, the ID front.
        assertEquals("请确认或上传身份证正面照", ShadowToast.getTextOfLatestToast())
        // The two ID pictures only need their tvSure tapped; once confirmed, that button hides,
        // which the wait checks.
        for (id in listOf(R.id.ivIdCard1, R.id.ivIdCard2)) {
            page.findViewById<View>(id).findViewById<View>(R.id.tvSure).performClick()
            Screens.waitUntil("the confirm") { !page.findViewById<View>(id).findViewById<View>(R.id.tvSure).isShown }
        }
        // The remaining pictures each need an upload; picking a photo into an ImageUploadView's
        // image must mark it confirmed.
        for (id in listOf(R.id.ivIdCard3, R.id.ivCompany1, R.id.ivCompany2, R.id.ivCompany3, R.id.ivShop1, R.id.ivShop2, R.id.ivShop3)) {
            pickPhoto(page, page.findViewById<View>(id).findViewById(R.id.ivImage))
            assertTrue(page.findViewById<ImageUploadView>(id).isConfirmed)
        }
        // Picks the 通道三 row by its exact text, leading spaces included, before committing.
        Screens.click(page, "  通道三")
        Screens.click(page, "提交")
        waitForPage(50)
        assertTrue(page.isFinishing)
        // Reads the cached pictures back: both ID pictures must be confirmed and a door-head
        // picture present.
        val pictures = API.LOGIC.getNetInAuthPictureCache().subscribeOn(Schedulers.from(API.provideThreadExecutor)).blockingFirst().merPicInfoDto
        assertEquals(listOf(true, true), listOf(pictures.idFront?.isConfirmed, pictures.idBack?.isConfirmed))
        assertTrue(pictures.doorHead!!.isNotEmpty)
    }

    @Test
    fun onlyCheckModeShowsTheSavedInfoWithoutEditing() {
        Screens.login()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        Navigator.jumpToNetInAuthInfoEditPage(host, hasLicense = true, onlyCheck = true)
        val info: CommonActivity = Screens.launch(shadowOf(host).nextStartedActivity)
        Screens.waitForText(info, "张三的小店")
        assertTrue(Screens.shows(info, "北京市北京市东城区"))
        // The message carries every shown text, so a failure shows which one holds null.
        assertFalse(Screens.texts(info).toString(), Screens.texts(info).any { it.contains("null") })
        assertFalse(info.findViewById<View>(R.id.btnNextStep).isShown)
        val forms = info.findViewById<ViewGroup>(R.id.flForms)
        // Only the FormViews directly under flForms are checked, and none may be editable.
        assertTrue((0 until forms.childCount).map { forms.getChildAt(it) }.filterIsInstance<FormView>().none { it.isEditable })
        info.findViewById<View>(R.id.fvCompanyType).performClick()
        // An always-true waitUntil is used only to let the tap's effects settle before the dialog
        // check.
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
        // Moving focus off the phone field is what the wait below relies on to make the image-code
        // field appear.
        field(R.id.etPhone).apply { requestFocus(); setText(phone) }
        field(R.id.etPsw).requestFocus()
        Screens.waitUntil("the image code") { field(R.id.etImageCode).isShown && BackendServer.lastImageCode(phone) != null }
        field(R.id.etImageCode).setText(BackendServer.lastImageCode(phone))
        Screens.click(page, "获取验证码")
        Screens.toastIs("验证码已发送")
        field(R.id.etSmsCode).setText(BackendServer.lastSmsCode(phone))
        field(R.id.etPsw).setText("face1234")
        field(R.id.etConfirmPsw).setText("face1234")
        // The confirm button is found by the app's sure string rather than a literal.
        Screens.click(page, page.getString(R.string.sure))
        Screens.waitUntil("the main page") { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast())
        // The main page started after registering must have the tab at index 1 selected.
        val main: MainActivity = Screens.next(page)
        assertTrue(main.findViewById<ViewGroup>(R.id.llMainTabs).getChildAt(1).isSelected)
    }
}
