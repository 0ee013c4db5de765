package com.rj.payinjoy.data.apidata

/**
 * The bank, card, mobile and ID fields are nullable, unlike memberId, phone and realName.
 */
data class PayAccountBean(
    val memberId: Long, //用户id
    val phone: String,
    val bindCard: Boolean, //是否绑定银行卡
    val first: Boolean,
    val realName: String,
    val bankCode: String?,//银行编码
    val bankName: String?,//银行名称
    val cardNo: String?,//银行卡号
    val mobile: String?,//预留手机号
    val idCard: String?//身份证号
)
