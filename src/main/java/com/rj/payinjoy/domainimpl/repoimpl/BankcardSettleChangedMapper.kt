/*
 * Maps an HttpResult to a String, but apply ignores the response entirely and returns the same
 * constant string every time.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult

import io.reactivex.functions.Function

internal object BankcardSettleChangedMapper : Function<HttpResult<Any>, String> {
    override fun apply(it: HttpResult<Any>): String {
        return ""
    }
}
