/*
 * RxJava mapper that unwraps the commodity detail response to its CommodityDetailResp payload, or
 * null when no data is present.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.CommodityDetailResp

import io.reactivex.functions.Function

internal object GetCommodityDetailMapper : Function<HttpResult<CommodityDetailResp>, CommodityDetailResp?>{
    override fun apply(it: HttpResult<CommodityDetailResp>): CommodityDetailResp? {
        return it.data
    }
}
