/*
 * Authentication outcomes; Gson reads the codes I, P and R into WAITING, SUCCESS and FAILED, and
 * each constant carries one mutable message.
 */
package com.rj.payinjoy.domain.model

import com.google.gson.annotations.SerializedName

// 认证结果状态
// R 认证失败,P 认证成功,I 认证中
enum class AuthResult(var message: String? = null) {
    AUTH_FAILED,
    AUTH_SUCCESS,
    @SerializedName("I") WAITING,
    @SerializedName("P") SUCCESS,
    @SerializedName("R") FAILED,
    OVERTIME,
    BASE_INFO_WAITING,
    BASE_INFO_WAITING_BACK_EDIT//等待审核 返回
}
