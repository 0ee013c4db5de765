/*
 * Supplies the pager delegate's adapter: a new CommonFragmentStatePagerAdapter on the child
 * fragment manager, which the subclass fills before it is returned.
 */
package com.rj.payinjoy.ui.base.presenter

import androidx.viewpager.widget.PagerAdapter
import com.rj.payinjoy.ui.base.delegate.BaseViewPagerWrapperDelegate
import com.rj.payinjoy.ui.base.flyweight.adapter.CommonFragmentStatePagerAdapter

/**
 * A screen of paged child fragments; the subclass adds them in configureViewPagerAdapter.
 */
abstract class BaseViewPagerWrapperFragment<VD : BaseViewPagerWrapperDelegate<VC>, VC : BaseViewPagerWrapperDelegate.BaseViewPagerWrapperDelegateCallback> :
    BaseFragmentPresenter<VD, VC>() {

    abstract fun configureViewPagerAdapter(adapter: CommonFragmentStatePagerAdapter)

    open inner class BaseViewPagerWrapperDelegateCallbackImpl : BaseViewPagerWrapperDelegate.BaseViewPagerWrapperDelegateCallback {
        // Runs from the delegate's bindView once per created view, so configureViewPagerAdapter
        // must add the pages every time it is called.
        override fun createPagerAdapter(): PagerAdapter =
            CommonFragmentStatePagerAdapter(childFragmentManager).also { configureViewPagerAdapter(it) }
    }
}
