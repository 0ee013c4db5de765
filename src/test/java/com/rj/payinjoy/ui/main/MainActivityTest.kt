/*
 * Robolectric tests that open MainActivity the way the login page does, through
 * Navigator.jumpToMain, and check what each tab shows for the user and manager roles and where the
 * rows of one tab lead. Each test logs in through Screens, fires the navigator, then launches the
 * intent the application recorded as its next started activity. A backend starts once for the
 * class. The manager role is chosen by a system property that is cleared after every test, so the
 * other tests in the same JVM keep the default role.
 */
package com.rj.payinjoy.ui.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.Screens
import com.rj.payinjoy.domain.mudeltype.ProductNo
import com.rj.payinjoy.ui.CommonActivity
import com.rj.payinjoy.ui.main.vm.ProductViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Issue 7: the main page's tabs for each role, as the login opens it. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Screens.backend()
    }

    @After
    fun userRole() {
        // Runs after every test so a role set by one test cannot reach the next one.
        System.clearProperty("payinjoy.role")
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens the main page through Navigator.jumpToMain, as the login page does. */
    private fun openMain(defIndex: Int = 0, product: ProductNo? = null): MainActivity {
        Navigator.jumpToMain(app, defIndex, product)
        // Navigator starts the page from the application context, so the intent is taken from the
        // application's shadow; reading it removes it from that shadow's queue.
        return Screens.launch(shadowOf(app).nextStartedActivity)
    }

    private fun pageTypeOfNext(activity: Activity): Int {
        // A row may start its page from the application or from the activity, so both shadows are
        // checked, the application's first; each read removes the intent, so one click's intent is
        // not seen again on the next click.
        val intent: Intent = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
        assertEquals(CommonActivity::class.java.name, intent.component?.className)
        // A missing extra yields 0, which no expected entry uses, so a page started without the
        // extra fails the comparison.
        return intent.getIntExtra("key_base_page_type", 0)
    }

    @Test
    fun userLandsOnHomeWithItsData() {
        Screens.login()
        val main = openMain()
        Screens.waitForText(main, "快捷收款")
        assertEquals(1, main.findViewById<ViewPager>(R.id.bvImageBanner).adapter?.count)
        assertEquals("信用卡快捷收款", main.findViewById<EditText>(R.id.etAmount).hint)
        assertTrue(Screens.shows(main, "新用户首笔收款送红包"))
        assertTrue(Screens.texts(main).containsAll(listOf("今日", "0.00", "本月", "1,000.00")))
    }

    @Test
    fun managerLandsOnWorkbenchWithItsFigures() {
        // Set before logging in and before the main page opens; the @After method removes it.
        System.setProperty("payinjoy.role", "manager")
        Screens.login(Screens.MANAGER, Screens.MANAGER_PSW)
        val main = openMain()
        Screens.waitForText(main, "Hi.王经理")
        assertTrue(Screens.texts(main).containsAll(listOf("1,880.00", "20.00", "代理政策", "我的收益", "客服中心")))
        Screens.click(main, "商户")
        Screens.waitForText(main, "团队总数")
        assertTrue(Screens.shows(main, "56,000.00元"))
    }

    @Test
    fun tabsShowMeAndTheMessageList() {
        Screens.login()
        val main = openMain()
        Screens.click(main, "我的")
        Screens.waitForText(main, "小张")
        assertTrue(Screens.texts(main).containsAll(listOf("138****0001", "一级服务商", "我的卡包", "我的设备", "帮助中心", "安全设置")))
        Screens.click(main, "消息")
        Screens.waitForText(main, "春节收款安排") // the newest notice, not the list's first
        assertFalse(Screens.shows(main, "小张"))
    }

    @Test
    fun jumpToMainOpensTheAskedTabAndHandsTheProductToHome() {
        Screens.login()
        // Index 1 is the tab whose notice heading is awaited next, and the product is expected to
        // reach the ProductViewModel checked below.
        val main = openMain(1, ProductNo.FAST_PAY)
        Screens.waitForText(main, "平台公告")
        // ViewModelProvider(main) reads the instance held in the activity's own store, so this
        // sees the product the page stored, not a fresh model.
        assertEquals(ProductNo.FAST_PAY, ViewModelProvider(main).get(ProductViewModel::class.java).product.value)
        Screens.click(main, "收款")
        Screens.waitForText(main, "快捷收款")
        assertEquals("信用卡快捷收款", main.findViewById<EditText>(R.id.etAmount).hint)
    }

    @Test
    fun eachMeRowOpensItsPage() {
        Screens.login()
        val main = openMain(2)
        Screens.waitForText(main, "小张")
        // Each entry pairs a row's view id with the page type its CommonActivity intent must
        // carry; the rows are clicked one at a time in the map's insertion order.
        val pages = mapOf(R.id.fvMangeCard to 1, R.id.fvSecureSetting to 2, R.id.fvManageDevice to 37,
            R.id.fvCustomerCenter to 4, R.id.tvProductRate to 70, R.id.tvHotActivities to 80, R.id.tvUserLevel to 73)
        for ((row, pageType) in pages) {
            main.findViewById<View>(row).performClick()
            Screens.waitUntil { true }
            assertEquals(pageType, pageTypeOfNext(main))
        }
    }
}
