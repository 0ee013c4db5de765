package com.rj.payinjoy.domain.model

/**
 * Amounts and costs are kept as text; isAgentMer true means a credit terminal.
 */
data class RebateDetailInfo  (
        val rebateAmount:String, //返利金额
        val merName:String,//交易终端名称
        val merAccount:String,//交易终端帐号
        val terminalPrice: String,//我的成本
        val isAgentMer: Boolean,  //true-是信用终端   false-是自主风控终端
        val proxyName:String,//代理商名称
        val proxyAccount:String, //代理商帐号
        val proxyPrice: String //对方成本
)
