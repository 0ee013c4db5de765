/*
 * Builds a TradeBillDetailResp like TradeBillDetailFromDetailMapper does, but from a
 * RebateBillDetailBean body through its own mapToTradeBillDetailResp extension. A null body gives
 * null.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.RebateBillDetailBean
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.TradeBillDetailResp
import com.rj.payinjoy.domainimpl.mapToTradeBillDetailResp

import io.reactivex.functions.Function

internal object TradeBillDetailMapper : Function<HttpResult<RebateBillDetailBean>, TradeBillDetailResp?> {
  override fun apply(it: HttpResult<RebateBillDetailBean>): TradeBillDetailResp? {
    return it.data?.mapToTradeBillDetailResp()
  }
}
