/*
 * Keeps only the current page's OrderListItem entries from a paged response; the other paging
 * fields are dropped, and missing data gives null.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.data.core.PageableResult
import com.rj.payinjoy.domain.model.OrderListItem
import io.reactivex.functions.Function

internal object OrderListMapper : Function<HttpResult<PageableResult<OrderListItem>>, List<OrderListItem>> {
    override fun apply(it: HttpResult<PageableResult<OrderListItem>>): List<OrderListItem>? {
        return it.data?.list
    }
}
