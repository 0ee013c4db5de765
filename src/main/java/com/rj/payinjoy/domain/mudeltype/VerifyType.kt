/*
 * Ways a transaction can be confirmed, each with an integer code that Gson reads from its string
 * form.
 */
package com.rj.payinjoy.domain.mudeltype

import com.google.gson.annotations.SerializedName

enum class VerifyType(val code: Int) {
    @SerializedName("1")    WITHOUT_CODE(1),    //免验证码确认
    @SerializedName("2")    SMS(2),             //短信验证码确认
    @SerializedName("3")    PASSWORD(3),        //交易密码
    @SerializedName("4")    FACE(4);            //人脸识别
}
