/*
 * Applies the answer to whether an image code is needed by passing the Boolean to a visibility
 * setter. Each secondary constructor builds that setter from a fragment callback's view delegate,
 * and the update is dropped while that delegate is null.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.domain.argument.AuthCodeReq

class CheckHasNeedImageCodeCallback(private val setImageCodeVisibility: (Boolean) -> Unit) : (AuthCodeReq, Boolean) -> Unit {

    constructor(callback: BeServiceProviderFragment.BeServiceProviderDelegateCallback) : this({ callback.fragment.viewDelegate?.setImageCodeVisibility(it) })

    internal constructor(callback: FindPasswordFragment.FindPasswordDelegateCallback) : this({ callback.fragment.viewDelegate?.setImageCodeVisibility(it) })

    override fun invoke(req: AuthCodeReq, needImageCode: Boolean) {
        setImageCodeVisibility(needImageCode)
    }

}
