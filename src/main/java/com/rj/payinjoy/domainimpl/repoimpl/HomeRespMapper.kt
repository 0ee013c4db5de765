/*
 * Converts the home bean carried by an HTTP result into a HomeResp with mapToHomeResp, and returns
 * null when the result has no payload.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.HomeBean
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.HomeResp
import com.rj.payinjoy.domainimpl.mapToHomeResp
import io.reactivex.functions.Function

internal object HomeRespMapper : Function<HttpResult<HomeBean>, HomeResp?> {
    override fun apply(it: HttpResult<HomeBean>): HomeResp? {
        val bean = it.data
        return if (bean != null)
            bean.mapToHomeResp()
        else null
    }

}
