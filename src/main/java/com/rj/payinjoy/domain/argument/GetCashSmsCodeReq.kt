package com.rj.payinjoy.domain.argument

import com.rj.payinjoy.domain.mudeltype.ProductNo

/**
 * 提现获取验证码请求参数
 */
data class GetCashSmsCodeReq(
    val amount: Double/*金额*/,
    val city: String,
    val payAccountNum: String/*提现到账银行卡*/,
    val payMobile: String,
    val productNo: String = ProductNo.FAST_PAY.code
)
