/*
 * Extracts the PerformanceDetailResp payload from an HTTP result for an RxJava map step, returning
 * null when no data came back.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.PerformanceDetailResp
import io.reactivex.functions.Function

internal object PerformanceDetailMapper :
    Function<HttpResult<PerformanceDetailResp>, PerformanceDetailResp> {
    override fun apply(it: HttpResult<PerformanceDetailResp>): PerformanceDetailResp? {
        return it.data
    }
}
