/*
 * Room row holding one user's profile and verification flags.
 */
package com.rj.payinjoy.data.cache.dp

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * userId defaults to the creation time in milliseconds, so later rows get larger keys unless one
 * is passed.
 */
@Entity(tableName = "user")
class UserEntity(
    val username: String,
    val avatar: String, // 头像名称
    val phoneNumber: String, //手机号码
    val gender: Int,
    val realName: String,
    val idCardNo: String,
    val isAuth: Boolean,
    val isApproved: Boolean,
    val levelName: String,
    val memberType: String,
    @PrimaryKey
    val userId: Long = System.currentTimeMillis()
)
