package com.rj.payinjoy.data.apidata

// 登录返回

data class LoginResultBean(
    val imUsername: String,
    val imPassword: String,
    val imUuid: String,
    val token: String
)
