package com.rj.payinjoy.domain.argument

/**
 *  绑定银行卡获取验证码请求参数
 */
data class BindBankCardSmsCodeReq(
        val cardNo: String,        //银行卡号
        val bankCode: String,      //银行编码
        val mobile: String         //手机号
)
