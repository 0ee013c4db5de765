package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.TradeBillDetail
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.data.core.PageableResult
import com.rj.payinjoy.domain.model.TradeBillItemWrapper
import com.rj.payinjoy.domainimpl.mapToTradeBillItem

import io.reactivex.functions.Function

/**
 * Builds the same wrapper as TradeBillCombiner but with no totals source. thisMonthTotal and
 * tradeEndTime are blank strings, and a missing list becomes empty.
 */
internal object TradeBillListMapper: Function<HttpResult<PageableResult<TradeBillDetail>>, TradeBillItemWrapper> {
  override fun apply(it: HttpResult<PageableResult<TradeBillDetail>>): TradeBillItemWrapper {
    return TradeBillItemWrapper(totalAmount = "", settlementDate = "", tradeBills = it.data?.list?.map { tradeBillDetail -> tradeBillDetail.mapToTradeBillItem() } ?: mutableListOf())
  }
}
