/*
 * Converts a page of IM users into database entities through mapToImUserEntity, without writing
 * them to the database here.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.cache.dp.ImUserEntity
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.data.core.PageableResult
import com.rj.payinjoy.domain.model.ImUserInfo
import com.rj.payinjoy.domainimpl.mapToImUserEntity

import io.reactivex.functions.Function

internal object UpdateImUsersMapper: Function<HttpResult<PageableResult<ImUserInfo>>,List<ImUserEntity?>?> {
    override fun apply(httpResult: HttpResult<PageableResult<ImUserInfo>>): List<ImUserEntity?>? {
        // Null data or a null list gives null, and an empty page gives an empty list in the same
        // order.
        return httpResult.data?.list?.map { it.mapToImUserEntity() }
    }
    
}
