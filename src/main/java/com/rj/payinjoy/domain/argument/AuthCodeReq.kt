package com.rj.payinjoy.domain.argument

import com.google.gson.annotations.Expose
import com.rj.payinjoy.domain.isIn

/**
 * 获取验证码请求参数
 *
 * @property bizType 业务类型
 * @property telephone 手机号
 * @property picCode 图形验证码
 * @property isResend 是否重新发送。非接口参数，不参与序列化
 */
data class AuthCodeReq(
        val bizType: BizType,
        val telephone: String = "",
        var picCode: String = "",
        @Expose(serialize = false, deserialize = false)
        var isResend: Boolean = false
) {

    /**
     * 错误码为1008,1009,1012时，提示错误需要重新输入图形验证码
     */
    fun isNeedImageCodeError(errorCode: Int) = errorCode isIn intArrayOf(1008, 1009, 1012)
}
