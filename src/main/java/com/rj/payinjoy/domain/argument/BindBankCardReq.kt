/*
 * Immutable card-binding request; every field is required, and it implements java.io.Serializable.
 */
package com.rj.payinjoy.domain.argument

import java.io.Serializable

data class BindBankCardReq(
        val cardNo: String,        //银行卡号
        val bankCode: String,      //银行编码
        val mobile: String,        //手机号
        val authCode: String,           //验证码
        val ref: String,        //参考号
        val bizType: Int    //平台类型id
) : Serializable
