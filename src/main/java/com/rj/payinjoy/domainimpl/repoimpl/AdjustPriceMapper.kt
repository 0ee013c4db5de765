/*
 * RxJava mapper for the price adjustment call: passes on only the response message, not its data.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult

import io.reactivex.functions.Function

internal object AdjustPriceMapper : Function<HttpResult<Any>, String?>{
    override fun apply(it: HttpResult<Any>): String? {
        return it.message
    }
}
