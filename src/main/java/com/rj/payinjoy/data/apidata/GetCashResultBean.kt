package com.rj.payinjoy.data.apidata

// 结算返回
data class GetCashResultBean(
    val orderNo: String,
    val orderStatus: Int
)
