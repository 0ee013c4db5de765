/*
 * Holds a required username; avatar and nickname may be null.
 */
package com.rj.payinjoy.domain.model

data class ImUserInfo(

    val username: String,

    val avatar: String?,

    val nickname: String?,
)
