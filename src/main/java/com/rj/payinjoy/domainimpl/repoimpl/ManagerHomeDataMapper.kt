/*
 * Unwraps the HomeManagerResp payload from an HTTP result without conversion, and a result without
 * data maps to null.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.HomeManagerResp
import io.reactivex.functions.Function

internal object ManagerHomeDataMapper : Function<HttpResult<HomeManagerResp>, HomeManagerResp?> {
    override fun apply(it: HttpResult<HomeManagerResp>): HomeManagerResp? {
        return it.data
    }
}
