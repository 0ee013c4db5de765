/*
 * Success handler for an SMS-code request. It toasts the returned message, then calls
 * onGetSmsCodeSuccess on the fragment's view delegate when one is present.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.domain.argument.AuthCodeReq
import com.rj.payinjoy.util.ToastUtil

class GetSmsCodeSuccessCallback(private val callback: BeServiceProviderFragment.BeServiceProviderDelegateCallback) : (AuthCodeReq, String) -> Unit {

    override fun invoke(req: AuthCodeReq, data: String) {
        ToastUtil.showShortToast(data)

        callback.fragment.viewDelegate?.onGetSmsCodeSuccess()
    }

}
