package com.rj.payinjoy.domain.model

/**
 * 交易流水列表项
 */
data class TradeBillItemWrapper(
    val totalAmount: String,       // 总金额
    val settlementDate: String,    // 入账日期
    val tradeBills: List<TradeBillItem>  // 交易事件列表
)
