/*
 * RxJava mapper that unwraps the order creation response to its CreateOrderResult payload, or null
 * when the response carries no data.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.CreateOrderResult

import io.reactivex.functions.Function

internal object CreateOrderMapper :
    Function<HttpResult<CreateOrderResult>, CreateOrderResult?> {
    override fun apply(it: HttpResult<CreateOrderResult>): CreateOrderResult? {
        return it.data
    }
}
