/*
 * On a successful reset, hides the progress indicator, toasts the returned string and finishes the
 * host activity, which ends the recovery flow.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.domain.argument.SignUpReq
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil

internal class FindPasswordSuccessCallback(private val callback: FindPasswordFragment.FindPasswordDelegateCallback) : (SignUpReq, String) -> Unit {
    override fun invoke(req: SignUpReq, data: String) {
        StyleHelper.hideProgress(callback.fragment.context)
        ToastUtil.showShortToast(data)
        callback.fragment.finishActivity()
    }
}
