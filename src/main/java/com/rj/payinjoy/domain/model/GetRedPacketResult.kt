package com.rj.payinjoy.domain.model

/**
 * Result of one red packet request: who received it, the amount, and claims left.
 */
data class GetRedPacketResult(
        val surplusNum: Int, //剩余可获取红包次数
        val avatar: String,//用户头像
        val nickname: String,//用户昵称
        val amount: Double //红包金额
)
