package com.rj.payinjoy.data.apidata

/**
 * 实名认证状态
 */
data class AuthStatusBean(
        val authStatus: Int
)
