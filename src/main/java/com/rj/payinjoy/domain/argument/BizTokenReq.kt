/*
 * Request body with snake_case Gson names; only sign and the two ID-card fields lack defaults.
 */
package com.rj.payinjoy.domain.argument

import com.google.gson.annotations.SerializedName

/**
 * Wire names come from SerializedName, so renaming a Kotlin property leaves the JSON unchanged.
 */
data class BizTokenReq(
        @SerializedName("sign")
        val sign: String,
        @SerializedName("idcard_name")
        val idCardName: String,
        @SerializedName("idcard_number")
        val idCardNumber: String,
        @SerializedName("comparison_type")
        val comparisonType: Int = 0,    //验证类型
        @SerializedName("liveness_type")
        val livenessType: String = "meglive",   //活体检测类型
        @SerializedName("sign_version")
        val signVersion: String = "hmac_sha1"   //签名版本
)
