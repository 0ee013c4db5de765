/*
 * Unwraps the quick-pay response and copies the envelope message onto it.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.QuickPayResp

import io.reactivex.functions.Function

private object QuickPayMapper : Function<HttpResult<QuickPayResp>, QuickPayResp?> {
    override fun apply(httpResult: HttpResult<QuickPayResp>): QuickPayResp? {
        val resp = httpResult.data
        // This changes the payload object itself; with null data nothing is set and null is
        // returned.
        resp?.message = httpResult.message
        return resp
    }
}
