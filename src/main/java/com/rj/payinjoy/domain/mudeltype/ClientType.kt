package com.rj.payinjoy.domain.mudeltype

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName equals its code; color is a "#RRGGBB" string for that client state.
 */
enum class ClientType(val code: Int, val color: String) {
    @SerializedName("0")    ALL(0,"#FFFFFF"),            //全部
    @SerializedName("1")    NO_TRADE_AUTH(1,"#FE8686"),    //已注册未实名  标红 #FE8686
    @SerializedName("2")    NO_TRADE(2,"#64D6C7"),       //已注册已实名未交易  标青 #64D6C7
    @SerializedName("3")    ACTIVE(3,"#F8860B"),         //活跃商户    标黄 #F8860B
    @SerializedName("4")    LOST(4,"#62AAD8"),           //流失商户     标蓝 #62AAD8
}
