/*
 * Tests list paging through the trade bill list: a short first page ends paging, pull to refresh
 * reloads page one, an empty response shows the empty state, and a failed load offers retry.
 * openBills launches the list page and finds its single TradeBillListFragment. cells counts the
 * fragment's initialViewData, taking null as zero.
 */
package com.rj.payinjoy.ui.base.presenter

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.Screens
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.ui.CommonActivity
import com.rj.payinjoy.ui.trade.TradeBillListFragment
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The list pages' rules (ItemListFragmentPresenter), through the trade bill list as CommonActivity hosts it. */
@RunWith(RobolectricTestRunner::class)
class ItemListFragmentPresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Screens.backend()
    }

    private fun openBills(): Pair<CommonActivity, TradeBillListFragment> {
        val app = RuntimeEnvironment.getApplication()
        Navigator.jumpToTradeBillListPage(app)
        val page = Screens.launch<CommonActivity>(shadowOf(app).nextStartedActivity)
        return page to page.supportFragmentManager.fragments.filterIsInstance<TradeBillListFragment>().single()
    }

    private fun TradeBillListFragment.cells() = initialViewData?.size ?: 0

    @Test
    fun aShortPageEndsPagingAndPullToRefreshReloadsPageOne() {
        Screens.login()
        val (_, list) = openBills()
        Screens.waitUntil("the bills") { list.cells() > 0 }
        val shown = list.cells()

        // Removing one row locally means the count only comes back if page one is fetched again.
        list.viewDelegate!!.removeItem(0)
        list.viewCallback.onRefresh(false)
        Screens.waitUntil("page 1 again") { list.cells() == shown }

        // Signed out, a request for page 2 would fail with a toast: a short page asks for none.
        runCatching { API.AUTH.logout().subscribeOn(Schedulers.from(API.provideThreadExecutor)).blockingFirst() }
        list.viewCallback.onLoadMore()
        // The sleep and the always-true wait give a request, had one been made, time to fail and
        // toast.
        Thread.sleep(500)
        Screens.waitUntil { true }
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals(shown, list.cells())
    }

    @Test
    fun anEmptyPageShowsTheEmptyState() {
        Screens.login(Screens.MANAGER, Screens.MANAGER_PSW)
        val (page, list) = openBills()
        Screens.waitForText(page, "暂无数据")
        assertEquals(0, list.cells())
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryReloads() {
        // No login comes before this, so the first load fails with the expired-login message.
        // Logging in before 重试 lets the retry load the bills.
        val (page, list) = openBills()
        Screens.waitForText(page, "登录已失效，请重新登录")
        Screens.login()
        Screens.click(page, "重试")
        Screens.waitUntil("the bills after retry") { list.cells() > 0 }
    }
}
