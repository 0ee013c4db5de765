/*
 * On a failed SMS code request for binding a card, hides the progress indicator, then shows the
 * exception's display message as a short toast.
 */
package com.rj.payinjoy.ui.card

import com.rj.payinjoy.domain.argument.BindBankCardSmsCodeReq
import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil

class SendSmsCodeFailureAction(private val callback: BindBankCardFragment.BindBankCardDelegateCallback)
    : (BindBankCardSmsCodeReq, ApiException) -> Unit {
  override fun invoke(req: BindBankCardSmsCodeReq, e: ApiException) {
    StyleHelper.hideProgress(callback.fragment.context)
    ToastUtil.showShortToast(e.displayMessage)
  }
}
