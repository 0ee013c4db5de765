package com.rj.payinjoy.domain

/**
 * 提取收益请求参数
 *
 * @property authCode 短信验证码
 * @property amount 提现金额
 */
data class ExtractionIncomeReq(
        val authCode: String,
        val amount: Double
)
