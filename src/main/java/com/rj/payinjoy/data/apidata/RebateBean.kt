package com.rj.payinjoy.data.apidata

/**
 * 返润直推列表数据
 */
data class RebateBean(
    val rebateAmount: Double,
    val tradeAmount: Double,
    val rebateDate: String,
    val rebateWeek:String
)
