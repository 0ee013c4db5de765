/*
 * Unwraps the CreateOrderResult carried by an HTTP result so later steps get only the payload,
 * which is null when absent.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.CreateOrderResult
import io.reactivex.functions.Function

internal object OrderInfoMapper : Function<HttpResult<CreateOrderResult>, CreateOrderResult> {
    override fun apply(it: HttpResult<CreateOrderResult>): CreateOrderResult? {
        return it.data
    }
}
