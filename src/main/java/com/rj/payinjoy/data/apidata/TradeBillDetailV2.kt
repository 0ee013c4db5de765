package com.rj.payinjoy.data.apidata

/**
 * Only rebateWeek has a default and may be omitted; orderNo, tradeLogo, remark and recordType may
 * be null.
 */
data class TradeBillDetailV2(
    val rebateWeek: String = "",
    val rebateAmount: Double, // 钱信息-返现金额(元)
    val fee: Double, // 钱信息-手续费(元)
    val isCurrentMonth: Boolean, // 是否是当月账单（true 是，false 否）
    val orderNo: String?, // 订单编号
    val receivedAmount: Double, // 钱信息-到账金额(元)
    val settleStatus: String, // 结算状态
    val settleCardNo: String, // 结算银行卡号
    val rebateDate: String, // 返现到账日期
    val tradeFee: Double, // 钱信息-刷卡金额(元)
    val tradeMethod: String, // 钱信息-支付方式
    val tradeTime: String, // 交易时间
    val tradeLogo: String?, // 银行的图标 logo
    val remark: String?,  // 说明
    val recordType: Int? // 订单类型
)
