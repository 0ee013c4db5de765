/*
 * Unwraps a paged payment-records response to the records list of that page, dropping the paging
 * wrapper. If the response has no data, the result is null.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.data.core.PageableResult
import com.rj.payinjoy.domain.model.PaymentRecords

import io.reactivex.functions.Function

internal object PaymentRecordsMapper : Function<HttpResult<PageableResult<PaymentRecords>>, List<PaymentRecords>?> {
    override fun apply(it: HttpResult<PageableResult<PaymentRecords>>): List<PaymentRecords>? {
        return it.data?.list
    }
}
