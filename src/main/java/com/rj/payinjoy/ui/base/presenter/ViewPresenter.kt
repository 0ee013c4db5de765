/*
 * Declares what a delegate's presenter supplies: an optional Context and an optional view callback
 * typed to that delegate.
 */
package com.rj.payinjoy.ui.base.presenter

import android.content.Context

import com.rj.payinjoy.ui.base.delegate.ViewDelegate

interface ViewPresenter<VC : ViewDelegate.ViewDelegateCallback> {

    fun getContext(): Context?

    val viewCallback: VC?

}
