/*
 * Immutable record of one rebate entry's rebate amount, trade amount and time, as strings.
 */
package com.rj.payinjoy.domain.model

data class RebateItemInfo (
        val rebateAmount:String, //返利金额
        val tradeAmount:String,  //交易金额
        val rebateTime:String //返利时间
)
