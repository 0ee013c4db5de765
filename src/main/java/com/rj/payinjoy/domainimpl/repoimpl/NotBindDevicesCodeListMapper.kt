/*
 * Reduces a paged response of unbound device codes to the current page's list, dropping the paging
 * fields.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.data.core.PageableResult
import com.rj.payinjoy.domain.model.NotBindDevicesCodeItem
import io.reactivex.functions.Function

internal object NotBindDevicesCodeListMapper :
    Function<HttpResult<PageableResult<NotBindDevicesCodeItem>>, List<NotBindDevicesCodeItem>> {
    override fun apply(it: HttpResult<PageableResult<NotBindDevicesCodeItem>>): List<NotBindDevicesCodeItem>? {
        // Null when either the payload or its list is missing; the items themselves pass through
        // unchanged.
        return it.data?.list
    }
}
