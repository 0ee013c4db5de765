/*
 * When an SMS-code request fails, shows the exception's displayMessage as a short toast. The
 * request argument is ignored.
 */
package com.rj.payinjoy.ui.card

import com.rj.payinjoy.domain.argument.CreditCardSmsCodeReq
import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.util.ToastUtil

object SendAuthCodeError : (CreditCardSmsCodeReq, ApiException) -> Unit {
    override fun invoke(req: CreditCardSmsCodeReq, e: ApiException) {
        ToastUtil.showShortToast(e.displayMessage)
    }
}
