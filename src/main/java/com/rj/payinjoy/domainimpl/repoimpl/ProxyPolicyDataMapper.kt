/*
 * Unwraps the ProxyPolicyResp payload from an HTTP result; the declared output is nullable, so
 * absent data yields null.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.ProxyPolicyResp
import io.reactivex.functions.Function

// 代理政策
internal object ProxyPolicyDataMapper :
    Function<HttpResult<ProxyPolicyResp>, ProxyPolicyResp?> {
    override fun apply(it: HttpResult<ProxyPolicyResp>): ProxyPolicyResp? {
        return it.data
    }
}
