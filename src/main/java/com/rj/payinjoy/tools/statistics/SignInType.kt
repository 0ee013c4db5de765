/*
 * Supplies the sign-in provider name recorded with UMeng profile sign-ins.
 */
package com.rj.payinjoy.tools.statistics

/**
 * UMeng数据统计的用户登录登出，用户是怎么登录的，枚举类型。
 */
interface SignInType {
    val type: String
}
