/*
 * One payment entry: the amount, plus the success time as a Long and as a string.
 */
package com.rj.payinjoy.domain.model

data class PaymentRecords(
    val amount: Double,
    val orderNo: String,
    val paySucceedTime: Long,
    val paySucceedTimeStr: String,
)
