/*
 * RxJava mapper for the scan cash call: yields only the response message, not its data.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult

import io.reactivex.functions.Function

internal object GetCashByScanMapper : Function<HttpResult<Any>, String?>{
    override fun apply(it: HttpResult<Any>): String? {
        return it.message
    }
}
