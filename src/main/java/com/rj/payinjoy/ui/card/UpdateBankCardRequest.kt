/*
 * Stateless function object that submits a bank-card update request to the backend and returns its
 * string result as an Observable.
 */
package com.rj.payinjoy.ui.card

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.BindBankCardReq
import io.reactivex.Observable

object UpdateBankCardRequest : (BindBankCardReq) -> Observable<String> {
    override fun invoke(req: BindBankCardReq): Observable<String> =
            API.LOGIC.updateBankCard(req)
}
