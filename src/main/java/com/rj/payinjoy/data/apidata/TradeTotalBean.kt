/*
 * Holds last-month, this-month and today Double amounts plus an end-time string.
 */
package com.rj.payinjoy.data.apidata

data class TradeTotalBean(
    val lastMonthAmount: Double,
    val thisMonthAmount: Double,
    val todayAmount: Double,
    val tradeEndTime: String,

)
