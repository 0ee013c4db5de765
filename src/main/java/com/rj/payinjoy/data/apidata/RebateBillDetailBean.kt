/*
 * Holds one rebate bill detail record as a read-only data class, grouping trade figures (amount,
 * fees, rates, received amount) with settlement details, merchant identity and optional agent
 * details.
 */
package com.rj.payinjoy.data.apidata

/**
 * Every field is a constructor val, so equals, hashCode and copy use all of them; only agentName
 * and agentPhone accept null.
 */
data class RebateBillDetailBean(
    val amount: Double,//交易金额
    val dayWeek: String,// 返润时间
    val fee: Double,  //交易手续费
    val isAgentMer: Boolean,//true:显示代理商/下级  flase：显示商户
    val isCurrentMonth: Boolean,
    val merName: String,//商户名称
    val merPhone: String,
    val merType: MerType,//商户类型
    val orderNo: String,//交易单号
    val orderStatusEnum: String,
    val rebateAmount: Double,//返润
    val receivedAmount: Double, //到账金额
    val remark: String,
    val settleCardNo: String,
    val settleFee: Double,
    val settleMethod: String,//到账方式
    val settleRate: Double,
    val settleStatus: String,
    val terminalFee: Double,
    val terminalRate: Double,
    val tradeDate: String,
    val tradeFee: Double,
    val tradeLogo: String,
    val tradeMethod: String,
    val tradeStatus: String,
    val tradeStatusCode: Int,
    val tradeTime: String,
    val agentName: String?,//代理商/下级
    val agentPhone: String?
)
