/*
 * Unwraps a single NoticeItem from its HTTP result for RxJava mapping, giving null when the
 * response has no data.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.NoticeItem
import io.reactivex.functions.Function

internal object NoticeMapper : Function<HttpResult<NoticeItem>, NoticeItem> {
    override fun apply(it: HttpResult<NoticeItem>): NoticeItem? {
        return it.data
    }
}
