/*
 * RxJava mapper that reduces the service-provider response to its message, discarding any data
 * payload.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult

import io.reactivex.functions.Function

internal object BeServiceProviderMapper : Function<HttpResult<Any>, String?>{
    override fun apply(it: HttpResult<Any>): String? {
        return it.message
    }

}
