package com.rj.payinjoy.user

import com.rj.payinjoy.domain.model.UserProfile
import com.rj.payinjoy.domainimpl.UserCacheImpl

/**
 * The signed-in user, as AuthRepo.getMe last stored it; the empty profile when nobody is signed in.
 */
class UserManager private constructor() {

    companion object {
        private val instance = UserManager()

        fun getInstance() = instance
    }

    private val cache = UserCacheImpl()

    val user: UserProfile
        get() = cache.get() ?: UserProfile.emptyInstance
}
