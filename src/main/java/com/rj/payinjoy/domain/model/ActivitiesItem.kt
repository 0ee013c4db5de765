package com.rj.payinjoy.domain.model

import com.google.gson.annotations.SerializedName

/**
 * contentUrl is read from the JSON key "image", not "contentUrl".
 */
data class ActivitiesItem(// 优惠活动列表
    val id: Long,//活动id
    val activityCode: String,//活动码
    val activityName: String,//活动标题
    val activityDesc: String,//活动描述
    val beginTime: String,//开始时间
    val endTime: String,//结束时间
    val icon: String,//logo
    @SerializedName("image")
    val contentUrl: String//h5链接
)
