package com.rj.payinjoy.domain.argument

//注册请求参数
data class SignUpReq(
    val telephone: String,//手机号码
    val authCode: String,//验证码
    val invitationCode: String,//邀请码
    val password: String,//登录密码
    val confirmPassword: String = password
)
