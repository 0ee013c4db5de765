package com.rj.payinjoy.domain.argument

/**
 * All five fields are required, since the constructor gives none of them defaults.
 */
data class CreditCardSmsCodeReq(

    val bankCode: String,   //银行卡卡组织
    val cardNo: String,   //银行卡号
    val cvv2: String,   //CVV2
    val mobile: String,   //手机号码
    val validDate: String   //有效期
)
