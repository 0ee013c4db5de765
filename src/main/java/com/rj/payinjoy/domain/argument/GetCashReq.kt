package com.rj.payinjoy.domain.argument

/**
 * Cash withdrawal submit body; all three fields are non-null strings.
 */
data class GetCashReq(
    val orderNo: String/*订单号*/,
    val smsCode: String/*短信验证码*/,
    val city: String/*城市*/
)
