/*
 * Login request built only through two factories, each setting a private type code that
 * isLoginByPsw reads later.
 */
package com.rj.payinjoy.domain.argument

import com.google.gson.annotations.Expose

/**
 * @desc：调用登录接口时传递的request
 */
class LoginReq private constructor(
    @Expose(deserialize = false,serialize = false) private val loginType: Int,
    val telephone: String, //帐号、手机号码
    val authCode: String? = null, //验证码
    val password: String? = null //登陆密码
) {
    companion object {
        /**
         * Type 1; password stays null.
         */
        fun createPhoneLogin(telephone: String, authCode: String) = LoginReq(1, telephone, authCode)

        /**
         * 登陆密码(authCode和password只能涎其中一个)
         */
        fun createPswLogin(telephone: String, psw: String) = LoginReq(2, telephone, password = psw)
    }

    /**
     * True only for instances made by createPswLogin.
     */
    fun isLoginByPsw() = loginType == 2

}
