/*
 * Hosts three PerformanceDetailFragment pages in a view pager and adds a toolbar menu entry that
 * opens the income detail page. The pages are added in a fixed order, types 1 to 3, and the
 * wrapper delegate then selects index 1. The callback adds nothing to the base implementation.
 */
package com.rj.payinjoy.ui.home

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.flyweight.adapter.CommonFragmentStatePagerAdapter
import com.rj.payinjoy.ui.base.presenter.BaseViewPagerWrapperFragment

class PerformanceDetailWrapperFragment :
    BaseViewPagerWrapperFragment<PerformanceDetailWrapperDelegate, PerformanceDetailWrapperDelegate.Callback>() {

    override val viewCallback: PerformanceDetailWrapperDelegate.Callback by lazy { PerformanceDetailWrapperDelegateCallback() }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_detail, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the menu_detail tap as handled; any other item goes to the base
        // handling.
        return when (item.itemId) {
            R.id.menu_detail -> {
                Navigator.jumpToMyIncomeDetailPage(requireActivity(), true)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun configureViewPagerAdapter(adapter: CommonFragmentStatePagerAdapter) {
        with(adapter) {
            // Order matters here, because the list position is what currentItem = 1 in
            // PerformanceDetailWrapperDelegate selects.
            addPager("昨日", PerformanceDetailFragment.createInstance(1))
            addPager("今日", PerformanceDetailFragment.createInstance(2))
            addPager("当月", PerformanceDetailFragment.createInstance(3))
        }
    }

    private inner class PerformanceDetailWrapperDelegateCallback :
        BaseViewPagerWrapperDelegateCallbackImpl(),
        PerformanceDetailWrapperDelegate.Callback
}
