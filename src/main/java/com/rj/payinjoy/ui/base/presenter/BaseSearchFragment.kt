/*
 * Adds a search key hook to the paged list screen. The callback class forwards the delegate's
 * search key to the fragment and takes every list callback from ItemListDelegateCallbackImpl.
 */
package com.rj.payinjoy.ui.base.presenter

import com.rj.payinjoy.ui.base.delegate.BaseSearchDelegate
import com.rj.payinjoy.ui.base.listcell.Cell

/**
 * A list screen with a search field: each new key reaches onSearchKeyChanged.
 */
abstract class BaseSearchFragment<VD : BaseSearchDelegate<VC, C>, VC : BaseSearchDelegate.BaseSearchDelegateCallback<C>, ID, C : Cell, D : Any> :
    ItemListFragmentPresenter<VD, VC, ID, C, D>() {

    abstract fun onSearchKeyChanged(searchKey: String)

    open inner class BaseSearchDelegateCallbackImpl : ItemListDelegateCallbackImpl(), BaseSearchDelegate.BaseSearchDelegateCallback<C> {
        override fun onSearchKeyChanged(searchKey: String) = this@BaseSearchFragment.onSearchKeyChanged(searchKey)
    }
}
