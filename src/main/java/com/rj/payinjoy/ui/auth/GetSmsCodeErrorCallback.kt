/*
 * Error handler for an SMS-code request. It always toasts the exception's display message. When
 * the request classifies the error code as an image-code error, it also makes the fragment's
 * image-code field visible. Nothing happens if the fragment has no view delegate.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.domain.argument.AuthCodeReq
import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.util.ToastUtil

class GetSmsCodeErrorCallback(private val callback: BeServiceProviderFragment.BeServiceProviderDelegateCallback) : (AuthCodeReq, ApiException) -> Unit {

    override fun invoke(req: AuthCodeReq, e: ApiException) {
        ToastUtil.showShortToast(e.displayMessage)

        if (req.isNeedImageCodeError(e.errCode)) {
            callback.fragment.viewDelegate?.setImageCodeVisibility(true)
        }
    }

}
