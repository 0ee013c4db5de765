package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.TradeBillDetail
import com.rj.payinjoy.data.apidata.TreadTotalBean
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.data.core.PageableResult
import com.rj.payinjoy.domain.formatToDollar
import com.rj.payinjoy.domain.model.TradeBillItemWrapper
import com.rj.payinjoy.domainimpl.mapToTradeBillItem

import io.reactivex.functions.BiFunction

/**
 * Joins one page of bills with the month totals into a single wrapper.
 */
internal object TradeBillCombiner :BiFunction<HttpResult<PageableResult<TradeBillDetail>>, TreadTotalBean, TradeBillItemWrapper> {
  override fun apply(t: HttpResult<PageableResult<TradeBillDetail>>, u: TreadTotalBean): TradeBillItemWrapper {
    // A missing body or list both become an empty mutable list, so tradeBillList is never null.
    // The month amount is formatted by formatToDollar.
    return TradeBillItemWrapper(
      totalAmount = u.thisMonthAmount.formatToDollar(),
      settlementDate = u.tradeEndTime,
      tradeBills =
      t.data?.list?.map{ detail -> detail.mapToTradeBillItem() } ?: mutableListOf()
    )
  }
}
