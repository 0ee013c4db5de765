package com.rj.payinjoy.domain.model

/**
 * 交易流水显示数据模型
 */
data class TradeBillItem(
    val orderNo: String,          // 订单编号
    val tradeDate: String,        // 交易时间
    val tradeAmount: String,      // 交易金额
    val tradeStatus: Int,         // 交易状态
    val tradeStatusName: String,  // 交易状态名称
    val isCurrentMonth: Boolean,  // 是否当月
    val tradeLogo: String?,       // 交易图标（如果有）
    val recordType: Int           // 记录类型
)
