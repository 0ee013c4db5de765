/*
 * A channel dictionary entry of code, info and value, displayed by info.
 */
package com.rj.payinjoy.domain.model

/**
 * 渠道信息
 */
data class ChannelDict(
    val code: String,
    val info: String,
    val value: String
) : Text {
    override val showText: String get() {
        return info
    }
}
