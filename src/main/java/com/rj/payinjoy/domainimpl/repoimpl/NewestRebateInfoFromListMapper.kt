/*
 * Builds a NewestRebateInfo from rebate beans alone, converting each bean in order with
 * mapToRebateItemInfo.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.RebateBean
import com.rj.payinjoy.domain.model.NewestRebateInfo
import com.rj.payinjoy.domainimpl.mapToRebateItemInfo
import io.reactivex.functions.Function

internal object NewestRebateInfoFromListMapper : Function<List<RebateBean>, NewestRebateInfo?> {
    override fun apply(list: List<RebateBean>): NewestRebateInfo? {
        val rebateList = list.map(RebateBean::mapToRebateItemInfo)
        // With no totals available, both summary fields get the placeholder "--".
        return NewestRebateInfo("--", "--", rebateList)
    }

}
