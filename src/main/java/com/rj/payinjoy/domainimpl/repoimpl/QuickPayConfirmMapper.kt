package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.GetCashResultBean
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.QuickPayResult
import com.rj.payinjoy.domainimpl.mapToGetCashResult

import io.reactivex.functions.Function

private object QuickPayConfirmMapper: Function<HttpResult<GetCashResultBean>, QuickPayResult?> {
    override fun apply(r: HttpResult<GetCashResultBean>): QuickPayResult? {
        val res = r.data
        // The confirmation keeps the server message alongside the cash result. Null data yields
        // null.
        return if (res != null) res.mapToGetCashResult(r.message) else null
    }
}
