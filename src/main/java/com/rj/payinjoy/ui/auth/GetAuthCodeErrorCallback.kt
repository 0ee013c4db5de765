/*
 * On a failed SMS-code request, hides progress and reveals the image-code input when the request
 * reports the error code as needing one, then toasts the error message.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.domain.argument.AuthCodeReq
import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil

internal class GetAuthCodeErrorCallback(private val callback: FindPasswordFragment.FindPasswordDelegateCallback) : (AuthCodeReq, ApiException) -> Unit {
    override fun invoke(id: AuthCodeReq, e: ApiException) {
        StyleHelper.hideProgress(callback.fragment.context)
        if (id.isNeedImageCodeError(e.errCode)) {
            // This is skipped when the fragment has no view delegate.
            callback.fragment.viewDelegate?.setImageCodeVisibility(true)
        }
        ToastUtil.showShortToast(e.displayMessage)
    }
}
