/*
 * Turns the cash-result payload of a confirm call into a QuickPayResult through
 * mapToGetCashResult, with the envelope's message.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.GetCashResultBean
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.QuickPayResult
import com.rj.payinjoy.domainimpl.mapToGetCashResult

import io.reactivex.functions.Function

private object QuickPayConfirmMapper: Function<HttpResult<GetCashResultBean>, QuickPayResult?> {
    override fun apply(httpResult: HttpResult<GetCashResultBean>): QuickPayResult? {
        val bean = httpResult.data
        // Null data gives null, and the envelope message is dropped in that case.
        return if (bean != null) bean.mapToGetCashResult(httpResult.message) else null
    }
}
