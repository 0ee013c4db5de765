package com.rj.payinjoy.domain.model

import java.io.Serializable

/**
 * Serializable; province, city and area hold IDs, with display names in separate fields.
 */
data class ReceiverAddress (
        val province:String, //省份ID
        val provinceName:String, //省份名称
        val city:String, //城市ID
        val cityName:String, //城市名称
        val area:String, //区县Id
        val areaName:String, //区名称
        val address:String, //详细地址
        val phone:String, //手机号
        val fullName:String //收货人
):Serializable
