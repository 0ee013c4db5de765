package com.rj.payinjoy.domain.argument

/**
 * Address fields stay null unless set; num and payMethod both default to 1.
 */
data class CreateOrderReq(
    val goodsId: Long,     //商品id
    var num: Int = 1,   //数量
    var province: String? = null,   //省
    var city: String? = null,   //市
    var area: String? = null,   //县/区
    var address: String? = null,   //详细收货地址
    var fullName: String? = null,   //收货人全名
    var phone: String? = null,
    var payMethod: Int = 1,   //支付方式
    var amount: Double = 0.0
)
