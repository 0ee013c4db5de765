/*
 * Immutable snapshot of balance, period and cumulative rebate totals, and case and trade totals,
 * all held as Double values.
 */
package com.rj.payinjoy.domain.model

data class RebateTotalInfo (
        val balance:Double,           //账户余额
        val thisMonthRebateAmount: Double, //本月返利金额
        val todayRebateAmount: Double,   //今日返利金额
        val yesterdayRebateAmount: Double, //昨日返利金额
        val totalCaseAmount: Double,       //终端进件总额
        val totalRebateAmount: Double,     //累计总返利
        val totalTradeAmount: Double       //终端交易总额
)
