/*
 * RxJava mapper that unwraps a paged commodity response to just its item list, dropping the page
 * wrapper; null when the response has no data.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.data.core.PageableResult
import com.rj.payinjoy.domain.model.CommodityItem

import io.reactivex.functions.Function

internal object GetCommodityListMapper :
    Function<HttpResult<PageableResult<CommodityItem>>, List<CommodityItem>?> {
    override fun apply(it: HttpResult<PageableResult<CommodityItem>>): List<CommodityItem>? {
        return it.data?.list
    }
}
