/*
 * Has the same logic as PaymentRecordsMapper. It returns the page's list from the pageable body,
 * or null when the response carries no data.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.data.core.PageableResult
import com.rj.payinjoy.domain.model.PaymentRecords

import io.reactivex.functions.Function

internal object PaymentRecordsV2Mapper : Function<HttpResult<PageableResult<PaymentRecords>>, List<PaymentRecords>?> {
    override fun apply(it: HttpResult<PageableResult<PaymentRecords>>): List<PaymentRecords>? {
        return it.data?.list
    }
}
