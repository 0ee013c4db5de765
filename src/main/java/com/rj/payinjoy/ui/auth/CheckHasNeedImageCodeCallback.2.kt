package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.domain.argument.AuthCodeReq

internal class CheckHasNeedImageCodeCallback(private val callback: FindPasswordFragment.FindPasswordDelegateCallback) : (AuthCodeReq, Boolean) -> Unit {
    override fun invoke(req: AuthCodeReq, needImageCode: Boolean) {
        // Shows or hides the image code field; does nothing if the view is gone.
        callback.fragment.viewDelegate?.setImageCodeVisibility(needImageCode)
    }

}
