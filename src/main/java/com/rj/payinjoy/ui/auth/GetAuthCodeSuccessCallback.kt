/*
 * On a successful SMS-code request, hides progress, toasts the returned string and, if the view
 * delegate is present, tells it to start the resend countdown.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.domain.argument.AuthCodeReq
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil

internal class GetAuthCodeSuccessCallback(private val callback: FindPasswordFragment.FindPasswordDelegateCallback) : (AuthCodeReq, String) -> Unit {
    override fun invoke(req: AuthCodeReq, data: String) {
        StyleHelper.hideProgress(callback.fragment.context)
        ToastUtil.showShortToast(data)
        callback.fragment.viewDelegate?.onGetSmsCodeSuccess()
    }
}
