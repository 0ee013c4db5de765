/*
 * Holds a cash-out reply: merchant serial number, numeric status and message.
 */
package com.rj.payinjoy.domain.model

data class GetCashResult(

        val orderNo: String, // 商户系统端流水号
        val orderStatus: Int,
        val message: String // 消息
) {
}
