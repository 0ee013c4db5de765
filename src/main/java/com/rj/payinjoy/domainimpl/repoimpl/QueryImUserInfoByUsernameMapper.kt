/*
 * Unwraps a fetched IM user and stores it in the local database before passing it on, so each call
 * has a database write as a side effect.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.cache.dp.AppDatabase
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.ImUserInfo
import com.rj.payinjoy.domainimpl.mapToImUserEntity

import io.reactivex.functions.Function

private object QueryImUserInfoByUsernameMapper : Function<HttpResult<ImUserInfo>,ImUserInfo?> {
    override fun apply(httpResult: HttpResult<ImUserInfo>): ImUserInfo? {
        val imUser = httpResult.data
        // A null payload skips the database write, and the mapper then returns null.
        if(imUser!=null){
            // cache the fetched user locally
            imUser.mapToImUserEntity().let{ AppDatabase.imDao.insert(it)}
        }
        return httpResult.data
    }
}
