/*
 * Unwraps the ProductRateResp payload from an HTTP result; the output type is nullable, so a
 * missing payload yields null.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.ProductRateResp
import io.reactivex.functions.Function

internal object ProductRateDetailMapper : Function<HttpResult<ProductRateResp>, ProductRateResp?> {
    override fun apply(it: HttpResult<ProductRateResp>): ProductRateResp? {
        return it.data
    }
}
