/*
 * Reads the stored user from the user DAO on each call, without caching, and returns null when no
 * row exists.
 */
package com.rj.payinjoy.domainimpl

import com.rj.payinjoy.data.cache.dp.AppDatabase
import com.rj.payinjoy.domain.cache.UserCache
import com.rj.payinjoy.domain.model.UserProfile

class UserCacheImpl : UserCache {

    override fun get(): UserProfile? {
        return AppDatabase.userDao.get()?.mapToUserProfile()
    }
}
