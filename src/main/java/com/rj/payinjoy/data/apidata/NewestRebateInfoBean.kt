package com.rj.payinjoy.data.apidata

/**
 * 最新的返利信息
 */
data class NewestRebateInfoBean(
    /**
     * 可提现金额
     */
    val canCashAmount: Double,
    val cashAmount: Double,
    val ownRebateAmount: Double/*个人返利金额*/,
    val ownTradeAmount: Double/*个人交易金额*/,
    val rebateAmount: Double,
    val rebateList: List<RebateBean>?,
    val settleRebateAmount: Double,
    val settleTime: String/*结算时间*/,
    val teamRebateAmount: Double/*团队返利金额*/,
    val teamTradeAmount: Double/*团队交易金额*/,
    val totalRebateAmount: Double,
    val tradeAmount: Double
)
