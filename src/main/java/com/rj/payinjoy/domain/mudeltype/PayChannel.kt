/*
 * Payment channels keyed by code; channelOf returns the match, or else FUTURE after overwriting
 * its shared channel field with the given string, such as "AB".
 */
package com.rj.payinjoy.domain.mudeltype

enum class PayChannel(channelName: String) {
    TL("TL"),
    HF("HF"),
    DY("DY"),
    HY("HY"),
    FF("FF"),
    YY("YY"),
    YSB("YSB"),
    YSBWL("YSBWL"),
    FUTURE("");     //未来可能添加的其他渠道
    var channel = channelName
    companion object{
        fun channelOf(channel:String):PayChannel {
            return PayChannel.values().firstOrNull { it.channel == channel } ?: PayChannel.FUTURE.also { it.channel= channel }
        }
    }
}
