package com.rj.payinjoy.domain.model

/**
 * fee and rate are var, so editing them in place changes equals and hashCode.
 */
data class AdjustPriceItem(
    val id: Long?,//商品费率id
    val productId: Long?,//商品id
    val productName: String,//商品名称
    var fee: Double?,//单笔交易手续费
    var rate: Double?//手续费费率
)
