package com.rj.payinjoy.domain.argument

import com.rj.payinjoy.domain.mudeltype.ProductNo
import com.rj.payinjoy.domain.mudeltype.VerifyType

//支付请求参数
data class QuickPayReq(
    val memberId: Long?,//用户编号
    val amount: Double,//金额
    val cardNo: String,//卡号
    var cityCode: String,//城市编码
    val cityName: String,//城市名
    val longitude: Double,//经度
    val latitude: Double,//纬度
    val productId: Long,//产品类型ID
    val verifyTypeId: VerifyType,//认证方式
    val productNo: ProductNo = ProductNo.FAST_PAY//产品编号
)
