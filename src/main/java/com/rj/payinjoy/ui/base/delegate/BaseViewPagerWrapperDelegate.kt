/*
 * Shows a ViewPager layout without state pages; its pages come from whatever adapter the callback
 * builds when the view is bound.
 */
package com.rj.payinjoy.ui.base.delegate

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.presenter.ViewPresenter

/**
 * A ViewPager with a tab strip; its pages come from the callback's adapter.
 */
abstract class BaseViewPagerWrapperDelegate<VC : BaseViewPagerWrapperDelegate.BaseViewPagerWrapperDelegateCallback> :
    BaseViewDelegate<VC>() {

    override val rootLayoutId: Int = R.layout.fragment_base_view_pager_wrapper

    /**
     * With 0, onCreateView returns the inflated root unwrapped, and every showState call returns
     * at once.
     */
    override val pageStateFlags: Int = 0

    override fun bindView(viewPresenter: ViewPresenter<VC>) {
        super.bindView(viewPresenter)
        // super.bindView must run first, because it sets the viewCallback that this line reads.
        containerView.findViewById<ViewPager>(R.id.vpViewPage).adapter = viewCallback.createPagerAdapter()
    }

    interface BaseViewPagerWrapperDelegateCallback : BaseViewDelegateCallback {
        fun createPagerAdapter(): PagerAdapter
    }
}
