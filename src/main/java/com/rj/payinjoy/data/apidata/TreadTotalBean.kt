/*
 * Same four fields and types as TradeTotalBean, as a separate class.
 */
package com.rj.payinjoy.data.apidata

data class TreadTotalBean(
    val lastMonthAmount: Double,
    val thisMonthAmount: Double,
    val todayAmount: Double,
    val tradeEndTime: String,

)
