package com.rj.payinjoy.domain.model

/**
 * 设备费率
 */
data class DeviceRateModel(
    val productId: Long,
    val productName: String,
    val fee: Double,
    val rate: Double,
    val rateStatus: String,
    val settleMethod: String,
    val isNotModify: Boolean
)
