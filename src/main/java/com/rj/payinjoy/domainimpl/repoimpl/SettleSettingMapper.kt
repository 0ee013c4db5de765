/*
 * Ignores the payload and yields the envelope's message, which may be null.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult

import io.reactivex.functions.Function

private object SettleSettingMapper : Function<HttpResult<Any>, String?> {
    override fun apply(httpResult: HttpResult<Any>): String? {
        return httpResult.message
    }
}
