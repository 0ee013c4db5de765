/*
 * Adapts the payment-records API call to a plain function type, so a proxy can run it with any
 * request object.
 */
package com.rj.payinjoy.ui.product

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.PaymentRecordsReq
import com.rj.payinjoy.domain.model.PaymentRecords
import io.reactivex.Observable

internal object LoadPaymentRecordsRequest : (PaymentRecordsReq) -> Observable<List<PaymentRecords>> {

    override fun invoke(req: PaymentRecordsReq): Observable<List<PaymentRecords>> {
        return API.LOGIC.loadPaymentRecords(req)
    }
}
