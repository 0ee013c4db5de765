/*
 * Looks up IM user info by username; the result may be null.
 */
package com.rj.payinjoy.domain.cache

import com.rj.payinjoy.domain.model.ImUserInfo

//用户信息
interface ImUserCache {

    fun getImUser(username: String): ImUserInfo?
}
