/*
 * Confirms a quick-pay order with its SMS code and the chosen payment channel.
 */
package com.rj.payinjoy.domain.argument

data class QuickPayConfirmReq(
    /**
     * 交易单号orderNo
     */
    val orderNo: String,

    /**
     * 短信验证码confirmCode
     */
    val confirmCode: String,

    /**
     * 支付通道
     */
    val payChannel: String
)
