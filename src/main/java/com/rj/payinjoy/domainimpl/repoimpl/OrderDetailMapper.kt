/*
 * Extracts the OrderDetailResp payload from an HTTP result, returning null rather than throwing
 * when the data is absent.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.OrderDetailResp
import io.reactivex.functions.Function

internal object OrderDetailMapper : Function<HttpResult<OrderDetailResp>, OrderDetailResp> {
    override fun apply(it: HttpResult<OrderDetailResp>): OrderDetailResp? {
        return it.data
    }
}
