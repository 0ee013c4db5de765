/*
 * Builds the SMS-code request Observable. It reads the fragment's modify-mode flag at call time,
 * so each request reflects the current mode.
 */
package com.rj.payinjoy.ui.card

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.CreditCardSmsCodeReq
import com.rj.payinjoy.domain.model.SmsCodeResp
import io.reactivex.Observable

class SendAuthCodeRequest(private val callback: AddCreditCardFragment.AddCreditCardDelegateCallback) : (CreditCardSmsCodeReq) -> Observable<SmsCodeResp> {
    override fun invoke(req: CreditCardSmsCodeReq): Observable<SmsCodeResp> {
        // The same request type is sent in both modes; only the flag passed with it differs.
        return API.LOGIC.sendSmsCodeWithAddCreditCard(req, callback.fragment.isModifyMode())
    }
}
