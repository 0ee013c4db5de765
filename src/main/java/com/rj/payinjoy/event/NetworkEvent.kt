package com.rj.payinjoy.event

/**
 * 网络状态事件
 * @param networkType 网络类型
 * @param isConnect true已联网，false无网络
 */
data class NetworkEvent(
    val networkType: Int,
    val isConnect: Boolean
)
