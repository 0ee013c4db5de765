/*
 * Combines a rebate bean list with a totals result into one NewestRebateInfo. The totals are
 * formatted with formatToDollar and the beans are converted in order with mapToRebateItemInfo.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.RebateBean
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.formatToDollar
import com.rj.payinjoy.domain.model.NewestRebateInfo
import com.rj.payinjoy.domain.model.RebateTotalInfo
import com.rj.payinjoy.domainimpl.mapToRebateItemInfo
import io.reactivex.functions.BiFunction

internal object NewestRebateInfoMapper : BiFunction<List<RebateBean>, HttpResult<RebateTotalInfo>, NewestRebateInfo> {
    override fun apply(t: List<RebateBean>, u: HttpResult<RebateTotalInfo>): NewestRebateInfo {
        // Each total falls back to "--" on its own when the totals result has no data. A totals
        // result with null data still gives the full rebate list with two "--" fields.
        val totalIncome = u.data?.let { it.totalRebateAmount.formatToDollar("元") } ?: "--"
        val totalTrade = u.data?.let { it.totalTradeAmount.formatToDollar("元") } ?: "--"
        val rebateList = t.map(RebateBean::mapToRebateItemInfo)
        return NewestRebateInfo(totalIncome, totalTrade, rebateList)
    }
}
