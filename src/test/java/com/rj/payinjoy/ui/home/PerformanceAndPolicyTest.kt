/*
 * Two Robolectric tests of pages that CommonActivity hosts for a manager: the performance pager
 * with its three periods, and the proxy policy. Each test navigates from the application and
 * launches the recorded intent.
 */
package com.rj.payinjoy.ui.home

import androidx.viewpager.widget.ViewPager
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.Screens
import com.rj.payinjoy.ui.CommonActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Issue 12 (part): the manager's performance pages and the proxy policy, as CommonActivity hosts them. */
@RunWith(RobolectricTestRunner::class)
class PerformanceAndPolicyTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Screens.backend()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun performanceSwitchesBetweenYesterdayTodayAndThisMonth() {
        Screens.login(Screens.MANAGER, Screens.MANAGER_PSW)
        Navigator.jumpToMyPerformancePage(app)
        val page = Screens.launch<CommonActivity>(shadowOf(app).nextStartedActivity)
        val pager = page.findViewById<ViewPager>(R.id.vpViewPage)
        // The pager opens on index 1, the middle page, whose figure is 2笔.
        assertEquals(1, pager.currentItem)
        Screens.waitForText(page, "2笔")
        // A swipe to each page (the tab strip moves a page the same way) loads that page's figures.
        for ((tab, index, trades) in listOf(Triple("昨日", 0, "4笔"), Triple("当月", 2, "15笔"))) {
            pager.currentItem = index
            // Matching the adapter's title for the current item confirms the pager settled on the
            // intended page before its text is checked.
            Screens.waitUntil("the $tab page") { pager.adapter!!.getPageTitle(pager.currentItem) == tab }
            Screens.waitForText(page, trades)
        }
    }

    @Test
    fun proxyPolicyShowsItsData() {
        Screens.login(Screens.MANAGER, Screens.MANAGER_PSW)
        Navigator.jumpToProxyPolicyPage(app)
        val page = Screens.launch<CommonActivity>(shadowOf(app).nextStartedActivity)
        Screens.waitForText(page, "直接支付1980元")
        // containsAll ignores order and any other texts on the page.
        assertTrue(Screens.texts(page).containsAll(listOf("2人", "10人", "去购买", "产品费率", "快捷支付：0.6%+2", "闪付：0.38%+0")))
    }
}
