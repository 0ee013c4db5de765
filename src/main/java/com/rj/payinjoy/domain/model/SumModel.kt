/*
 * Amounts are Doubles, so totals may carry binary rounding error; counts are Ints.
 */
package com.rj.payinjoy.domain.model

data class SumModel(
    val totalTradeAmount: Double, // 交易的总金额
    val rebateNum: Int,           // 返利的笔数
    val totalRebateAmount: Double, // 返利的总金额
    val tradeNum: Int             // 交易的笔数
)
