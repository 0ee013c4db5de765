package com.rj.payinjoy.domain.argument

import com.google.gson.annotations.SerializedName

/**
 * 成为服务商请求参数
 */
data class BeServiceProviderReq(
        @SerializedName("phone")
        val mobile: String,
        @SerializedName("authCode")
        val smsCode: String,
        @SerializedName("message")
        val reason: String//成为服务商的原因
)
