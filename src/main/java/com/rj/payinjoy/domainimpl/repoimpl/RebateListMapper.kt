/*
 * Extracts the rebate list from a pageable HTTP result and keeps only that list.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.RebateBean
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.data.core.PageableResult
import io.reactivex.functions.Function

internal object RebateListMapper : Function<HttpResult<PageableResult<RebateBean>>, List<RebateBean>?> {
    override fun apply(it: HttpResult<PageableResult<RebateBean>>): List<RebateBean>? {
        // If data or its list is null, the !! throws a NullPointerException instead of returning
        // null.
        return it.data?.list!!
    }
}
