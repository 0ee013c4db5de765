package com.rj.payinjoy.domain.model

/**
 * 结算字典
 */
data class SettleDict(
    val code: String, // 该字典项的取值
    val info: String  // 字典项展示名称
)
