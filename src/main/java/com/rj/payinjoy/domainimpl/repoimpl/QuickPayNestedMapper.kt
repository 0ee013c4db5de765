package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.QuickPayResp

import io.reactivex.functions.Function

private object QuickPayNestedMapper : Function<HttpResult<QuickPayResp>, QuickPayResp?> {
    override fun apply(r: HttpResult<QuickPayResp>): QuickPayResp? {
        val res = r.data
        // This sets the envelope message on the payload itself. Nothing happens when data is null.
        res?.message = r.message
        return res
    }
}
