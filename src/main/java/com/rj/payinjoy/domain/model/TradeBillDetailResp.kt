package com.rj.payinjoy.domain.model

/**
 * 交易账单详情响应
 */
data class TradeBillDetailResp(
    val receivedAmount: String,
    val tradeMethod: String,
    val tradeAmount: String,
    val tradeFee: String,
    val tradeTime: String,
    val tradeBillNo: String,
    val settleCardNo: String,
    val tradeStatus: String,
    val settleStatus: String,
    val tradeRemark: String,
    val rebateInfo: RebateDetailInfo? = null
)
