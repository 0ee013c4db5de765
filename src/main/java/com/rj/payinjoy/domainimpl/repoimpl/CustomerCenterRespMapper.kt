/*
 * Extracts the customer center bean from an HTTP result and converts it to the domain response
 * with mapToCustomerCenterResp.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.CustomerCenterBean
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.CustomerCenterResp
import com.rj.payinjoy.domainimpl.mapToCustomerCenterResp
import io.reactivex.functions.Function

internal object CustomerCenterRespMapper : Function<HttpResult<CustomerCenterBean>, CustomerCenterResp?> {
    override fun apply(it: HttpResult<CustomerCenterBean>): CustomerCenterResp? {
        // Reading data into a local lets the null check smart-cast it, and a missing payload
        // returns null without calling the converter.
        val bean = it.data
        return if (bean != null) {
            bean.mapToCustomerCenterResp()
        } else null
    }
}
