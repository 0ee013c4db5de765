/*
 * Pulls the notice items out of a paged HTTP response, yielding null if the payload or its list is
 * missing.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.data.core.PageableResult
import com.rj.payinjoy.domain.model.NoticeItem
import io.reactivex.functions.Function

internal object NoticeListMapper : Function<HttpResult<PageableResult<NoticeItem>>, List<NoticeItem>> {
    override fun apply(it: HttpResult<PageableResult<NoticeItem>>): List<NoticeItem>? {
        return it.data?.list
    }
}
