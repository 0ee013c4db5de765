package com.rj.payinjoy.domain.argument

/**
 *  保存到账设置请求参数
 */
data class SaveArrivalSettingReq(
    val settleMethod: String,//结算方式
    val channelNo: String? = null //通道编号
)
