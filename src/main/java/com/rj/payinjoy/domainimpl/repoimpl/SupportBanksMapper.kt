/*
 * Converts the supported-banks payload into domain items, one item per bean, through
 * mapToSupportBanksItem.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.SupportBanksBean
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.SupportBanksItem
import com.rj.payinjoy.domainimpl.mapToSupportBanksItem

import io.reactivex.functions.Function

private object SupportBanksMapper :Function<HttpResult<List<SupportBanksBean>>,List<SupportBanksItem>?>{
    override fun apply(t: HttpResult<List<SupportBanksBean>>): List<SupportBanksItem>? {
        // Null data gives null, an empty list gives an empty list, and map keeps the order.
        return t.data?.map { it -> it.mapToSupportBanksItem() }
    }
}
