/*
 * Pager wrapper for the performance detail screens; after the base binding it switches the pager
 * to index 1.
 */
package com.rj.payinjoy.ui.home

import androidx.viewpager.widget.ViewPager

import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.delegate.BaseViewPagerWrapperDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter

class PerformanceDetailWrapperDelegate : BaseViewPagerWrapperDelegate<PerformanceDetailWrapperDelegate.Callback>() {

    override val rootLayoutId: Int = R.layout.fragment_base_view_pager_wrapper

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        // With the three pages added by PerformanceDetailWrapperFragment, index 1 is the type-2
        // page titled 今日.
        super.bindView(viewPresenter)
        // Start on the second page
        containerView.findViewById<ViewPager>(R.id.vpViewPage).currentItem = 1
    }

    interface Callback : BaseViewPagerWrapperDelegateCallback
}
