package com.rj.payinjoy.domain.model

/**
 * 设备类型
 */
data class DeviceType(
    val code: Int,
    val info: String
)
