package com.rj.payinjoy.domain.model

/**
 * 字段及子字段
 */
data class Dict(
    override val id: String,
    override val name: String,
    val children: List<Dict>? = null,
): Level
