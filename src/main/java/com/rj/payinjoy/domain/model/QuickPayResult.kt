package com.rj.payinjoy.domain.model

/**
 * 智能收款：快捷支付结果
 */
data class QuickPayResult(
    /** 订单号 */
    val orderNo: String,
    /**
     * 订单状态：0 已创建、1.待支付、2.支付中、3.支付成功、4.已取消、5.已退款、6.支付失败
     * */
    val orderStatus: Int,
    /**返回的消息*/
    val message: String
)
