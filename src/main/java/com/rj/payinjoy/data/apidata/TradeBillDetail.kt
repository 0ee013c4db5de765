/*
 * Describes one bill entry: amounts, fees, received amount, status text and code, settlement card
 * and times, with order number, logo, remark and record type allowed to be null.
 */
package com.rj.payinjoy.data.apidata

/**
 * dayWeek is the only parameter with a default, so callers may omit it; each nullable field must
 * still be passed, but null is accepted.
 */
data class TradeBillDetail(
    val dayWeek : String = "",
    val amount : Double,
    val fee : Double,
    val isCurrentMonth : Boolean,
    val orderNo : String?,
    val receivedAmount : Double,
    val settleStatus : String,
    val settleCardNo : String,
    val tradeDate : String,
    val tradeFee : Double,
    val tradeMethod : String,
    val tradeStatus : String,
    val tradeStatusCode : Int,
    val tradeTime : String,
    val tradeLogo : String?,
    val remark : String?,
    val recordType : Int?
)
