/*
 * After an SMS code is sent, hides the progress indicator, keeps the response data on the
 * fragment, toasts the server message and tells the view which mobile number got the code.
 */
package com.rj.payinjoy.ui.card

import com.rj.payinjoy.domain.argument.BindBankCardSmsCodeReq
import com.rj.payinjoy.domain.model.SmsCodeResp
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil

class SendSmsCodeSuccessAction(private val callback: BindBankCardFragment.BindBankCardDelegateCallback) 
    : (BindBankCardSmsCodeReq, SmsCodeResp) -> Unit {
  override fun invoke(req: BindBankCardSmsCodeReq, resp: SmsCodeResp) {
    StyleHelper.hideProgress(callback.fragment.context)
    // The fragment's ref is set before the view is told the code was sent.
    callback.fragment.ref = resp.data
    ToastUtil.showShortToast(resp.message)
    callback.fragment.viewDelegate?.onSmsSent(req.mobile)
  }
}
