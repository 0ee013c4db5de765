/*
 * Hands back the UpgradeToProxyResp payload exactly as received. If the response has no data, the
 * result is null.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.UpgradeToProxyResp

import io.reactivex.functions.Function

internal object UpgradeProxyInitDataMapper : Function<HttpResult<UpgradeToProxyResp>, UpgradeToProxyResp?> {
    override fun apply(it: HttpResult<UpgradeToProxyResp>): UpgradeToProxyResp? {
        return it.data
    }
}
