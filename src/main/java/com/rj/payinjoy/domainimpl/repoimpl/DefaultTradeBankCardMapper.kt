/*
 * Converts the default trade card bean from an HTTP result into GetCashBaseData by calling
 * mapToDefTradeCard(false).
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.DefTradeCardBean
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.GetCashBaseData
import com.rj.payinjoy.domainimpl.mapToDefTradeCard
import io.reactivex.functions.Function

internal object DefaultTradeBankCardMapper : Function<HttpResult<DefTradeCardBean>, GetCashBaseData?> {
    override fun apply(it: HttpResult<DefTradeCardBean>): GetCashBaseData? {
        val bean = it.data
        // A missing payload yields null, and the converter is never invoked with null.
        return if (bean != null) {
            bean.mapToDefTradeCard(false)
        } else null
    }

}
