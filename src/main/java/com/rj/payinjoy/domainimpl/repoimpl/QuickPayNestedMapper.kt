/*
 * Unwraps the quick-pay response and copies the envelope message onto the payload.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.QuickPayResp

import io.reactivex.functions.Function

private object QuickPayNestedMapper : Function<HttpResult<QuickPayResp>, QuickPayResp?> {
    override fun apply(httpResult: HttpResult<QuickPayResp>): QuickPayResp? {
        val resp = httpResult.data
        // The payload is changed in place, and with null data the call returns null.
        resp?.message = httpResult.message
        return resp
    }
}
