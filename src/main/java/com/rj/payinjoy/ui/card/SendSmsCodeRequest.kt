/*
 * Stateless function object that asks the backend to send an SMS code for binding a bank card,
 * returning the response as an Observable.
 */
package com.rj.payinjoy.ui.card

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.BindBankCardSmsCodeReq
import com.rj.payinjoy.domain.model.SmsCodeResp
import io.reactivex.Observable

object SendSmsCodeRequest : (BindBankCardSmsCodeReq) -> Observable<SmsCodeResp> {
  override fun invoke(req: BindBankCardSmsCodeReq): Observable<SmsCodeResp> =
      API.LOGIC.sendSmsCodeWithBindBankCard(req)
}
