/*
 * Converts a TradeBillDetail body into a TradeBillDetailResp through mapToTradeBillDetailResp. If
 * the body is null, the conversion is skipped and null is returned.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.TradeBillDetail
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.TradeBillDetailResp
import com.rj.payinjoy.domainimpl.mapToTradeBillDetailResp

import io.reactivex.functions.Function

internal object TradeBillDetailFromDetailMapper : Function<HttpResult<TradeBillDetail>, TradeBillDetailResp?> {
  override fun apply(it: HttpResult<TradeBillDetail>): TradeBillDetailResp? {
    return it.data?.mapToTradeBillDetailResp()
  }
}
