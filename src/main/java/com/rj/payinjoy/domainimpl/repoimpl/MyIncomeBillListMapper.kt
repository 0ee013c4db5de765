/*
 * Turns a paged trade-bill response into a list of domain TradeBillItem, converting each entry
 * with mapToTradeBillItem.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.TradeBillDetailV2
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.data.core.PageableResult
import com.rj.payinjoy.domain.model.TradeBillItem
import com.rj.payinjoy.domainimpl.mapToTradeBillItem
import io.reactivex.functions.Function

internal object MyIncomeBillListMapper : Function<HttpResult<PageableResult<TradeBillDetailV2>>, List<TradeBillItem>> {
    override fun apply(it: HttpResult<PageableResult<TradeBillDetailV2>>): List<TradeBillItem>? {
        // Null when the data or its list is null; an empty list maps to an empty list, and entry
        // order is kept.
        return it.data?.list?.map { it.mapToTradeBillItem() }
    }
}
