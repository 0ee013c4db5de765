package com.rj.payinjoy.domain.argument

/**
 * confirmPassword defaults to password, so callers may omit it and both match.
 */
data class CreateAccountFace2FaceReq(
    val telephone: String, //帐号、手机号码
    val authCode: String,  //验证码
    val password: String,  //登录密码
    val confirmPassword: String = password //确认登录密码 必传
)
