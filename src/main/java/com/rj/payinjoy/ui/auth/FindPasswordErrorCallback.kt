/*
 * Handles a failed password-reset request: it hides the progress indicator and shows the
 * exception's display message as a toast, without using the request.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.domain.argument.SignUpReq
import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil

internal class FindPasswordErrorCallback(private val callback: FindPasswordFragment.FindPasswordDelegateCallback) : (SignUpReq, ApiException) -> Unit {
    override fun invoke(req: SignUpReq, e: ApiException) {
        StyleHelper.hideProgress(callback.fragment.context)
        ToastUtil.showShortToast(e.displayMessage)
    }
}
