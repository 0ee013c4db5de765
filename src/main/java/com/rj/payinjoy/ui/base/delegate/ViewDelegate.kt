package com.rj.payinjoy.ui.base.delegate

import com.rj.payinjoy.ui.base.presenter.ViewPresenter

/**
 * The view half of a screen: it builds the views and reports user actions to its callback.
 */
interface ViewDelegate<VC : ViewDelegate.ViewDelegateCallback> {

    fun bindView(viewPresenter: ViewPresenter<VC>)

    interface ViewDelegateCallback
}
