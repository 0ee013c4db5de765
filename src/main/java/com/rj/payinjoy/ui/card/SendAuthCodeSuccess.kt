/*
 * On a successful SMS-code request, stores the response data on the fragment as bizOrderNo, shows
 * the response message as a toast, and tells the view delegate, if there is one, which mobile
 * number the code was sent to.
 */
package com.rj.payinjoy.ui.card

import com.rj.payinjoy.domain.argument.CreditCardSmsCodeReq
import com.rj.payinjoy.domain.model.SmsCodeResp
import com.rj.payinjoy.util.ToastUtil

class SendAuthCodeSuccess(private val callback: AddCreditCardFragment.AddCreditCardDelegateCallback) : (CreditCardSmsCodeReq, SmsCodeResp) -> Unit {
    override fun invoke(id: CreditCardSmsCodeReq, data: SmsCodeResp) {
        callback.fragment.bizOrderNo = data.data
        ToastUtil.showShortToast(data.message)
        callback.fragment.viewDelegate?.onSmsAuthCodeSent(id.mobile)
    }

}
