/*
 * Wraps the delete-card API call as a function from a DeleteCreditCardReq to an Observable of
 * String, so a request proxy can run it.
 */
package com.rj.payinjoy.ui.card

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.DeleteCreditCardReq

import io.reactivex.Observable

internal object DeleteCreditCardCall : (DeleteCreditCardReq) -> Observable<String> {
    override fun invoke(req: DeleteCreditCardReq): Observable<String> {
        return API.LOGIC.deleteCreditCard(req)
    }
}
