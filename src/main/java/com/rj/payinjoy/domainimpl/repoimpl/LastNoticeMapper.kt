/*
 * Returns the NoticeItem payload of an HTTP result directly, with null standing for a result that
 * carried no notice.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.NoticeItem
import io.reactivex.functions.Function

internal object LastNoticeMapper : Function<HttpResult<NoticeItem>, NoticeItem?> {
    override fun apply(it: HttpResult<NoticeItem>): NoticeItem? {
        return it.data
    }

}
