/*
 * Builds an id-keyed data proxy that loads payment-record lists for a request object by running
 * LoadPaymentRecordsRequest.
 */
package com.rj.payinjoy.ui.product

import com.rj.payinjoy.core.proxy.IdDataProxy
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.argument.PaymentRecordsReq
import com.rj.payinjoy.domain.model.PaymentRecords

internal object CreatePaymentRecordsProxy : () -> IdDataProxy<PaymentRecordsReq,
        List<PaymentRecords>> {

    override fun invoke(): IdDataProxy<PaymentRecordsReq,
            List<PaymentRecords>> {
        // Each invoke makes a new proxy with no listeners attached, so callers add their own.
        return ProxyFactory.createIdProxy(LoadPaymentRecordsRequest)
    }
}
