package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.domain.argument.AuthCodeReq

class CheckHasNeedImageCodeCallback(private val callback: BeServiceProviderFragment.BeServiceProviderDelegateCallback) : (AuthCodeReq, Boolean) -> Unit {

    /**
     * Shows or hides the image code field. Does nothing once the fragment's view delegate is null.
     */
    override fun invoke(req: AuthCodeReq, needImageCode: Boolean) {
        callback.fragment.viewDelegate?.setImageCodeVisibility(needImageCode)
    }

}
