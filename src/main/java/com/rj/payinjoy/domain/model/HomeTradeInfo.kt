/*
 * Holds three Double trade amounts, a detail flag and an expiration string.
 */
package com.rj.payinjoy.domain.model

data class HomeTradeInfo(
    val lastMonthAmount: Double,
    val thisMonthAmount: Double,
    val todayAmount: Double,
    val haveTradeDetail: Boolean,
    val expirationDate: String
)
