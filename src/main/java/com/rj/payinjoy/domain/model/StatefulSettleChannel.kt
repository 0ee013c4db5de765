package com.rj.payinjoy.domain.model

/**
 * 带状态的通道信息
 */
data class StatefulSettleChannel(
    val channelNo: String,
    val channelName: String,
    val channelStatus: String
){
    //false 已经认证过
    val isNotAuth: Boolean get() = channelStatus == "1"
}
