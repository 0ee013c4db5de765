/*
 * SMS business types; Gson writes each constant as a quoted numeric string.
 */
package com.rj.payinjoy.domain.argument

import com.google.gson.annotations.SerializedName

/**
 * 短信业务类型
 */
enum class BizType(val code: Int) {
    /**
     * Each string equals its code; codes skip values, such as 4 to 8.
     */
    @SerializedName("1")
    REGISTER(1),    //注册
    @SerializedName("2")
    LOGIN(2),       //登录
    @SerializedName("3")
    FIND_PSW(3),    //找回密码
    @SerializedName("4")
    WITHDRAW(4),    //收益提现
    @SerializedName("8")
    INVITOR(8),     //邀请方
    @SerializedName("18")
    BE_SERVICE_PROVIDER(18) //成为服务商
}
