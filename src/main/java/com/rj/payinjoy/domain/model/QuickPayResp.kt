/*
 * Holds the quick pay response that Gson fills from the JSON. The channel arrives as a raw string
 * under the key "payChannel" and is turned into a PayChannel only when read.
 */
package com.rj.payinjoy.domain.model

import com.google.gson.annotations.SerializedName
import com.rj.payinjoy.domain.mudeltype.PayChannel
import com.rj.payinjoy.domain.mudeltype.ProductNo

/**
 * 智能收款 快捷支付数据
 */
data class QuickPayResp(
    /**支付金额*/
    val amount: Double,
    /**认证数据*/
    val authInfo: String,
    /**绑定的卡号*/
    val cardNo: String,
    /**所在城市名称*/
    val cityName: String,
    /**近期是否认证过*/
    val isAuth: Boolean,
    /**订单号*/
    val orderNo: String,
    /** 订单状态：0 已创建、1.待支付、2.支付中、3.支付成功、4.已取消、5.已退款、6.支付失败*/
    val orderStatus: Int,
    /**支付通道*/
    @SerializedName("payChannel")
    val payChannelCode: String,
    /**产品代号*/
    val productNo: ProductNo,

    val orderTokenDto: OrderTokenDto,
    val resParamDto: ResParamDto,

    /**返回消息*/
    var message: String = ""
) {
    /**
     * This getter has no backing field, so it calls PayChannel.channelOf again on every read. Gson
     * also leaves it out, because Gson only works with fields.
     */
    val payChannel get() = PayChannel.channelOf(payChannelCode)
}
