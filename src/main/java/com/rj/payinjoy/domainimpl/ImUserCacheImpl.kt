/*
 * Looks up IM user info by username. The signed-in user comes from a profile field that an
 * observer on the user DAO keeps current. Other users come from a map that is filled on demand
 * from the IM DAO and emptied whenever IM rows change.
 */
package com.rj.payinjoy.domainimpl

import com.rj.payinjoy.data.cache.dp.AppDatabase
import com.rj.payinjoy.domain.cache.ImUserCache
import com.rj.payinjoy.domain.model.ImUserInfo

class ImUserCacheImpl : ImUserCache {

    private var userProfile: ImUserInfo? = null
    private val memoryCache by lazy { hashMapOf<String, ImUserInfo>() }

    init {
        AppDatabase.userDao.observable().observeForever {
            userProfile = it?.mapToImUserInfo()
        }
        // Any change to the stored IM users invalidates the in-memory cache
        AppDatabase.imDao.getAll().observeForever {
            memoryCache.clear()
        }
    }

    private fun getUserProfile(): ImUserInfo? {
        if (userProfile == null) {
            userProfile = AppDatabase.userDao.get()?.mapToImUserInfo()
        }
        return userProfile
    }

    override fun getImUser(username: String): ImUserInfo? {
        return if (username == getUserProfile()?.username) getUserProfile() else {
            // A null mapping result is not cached, so a user who is not found is queried from the
            // DAO again on every call.
            memoryCache[username] ?: AppDatabase.imDao.get(username).mapToImUserInfo()
                ?.also { memoryCache[username] = it }
        }
    }
}
