package com.rj.payinjoy.domain.model

import com.rj.payinjoy.domain.mudeltype.MemberType

/**
 * 用户信息返回
 */
data class UserInfoResp(
    val memberId:Long,
    val imUsername:String,
    val registerTime:String,
    val authStatus:String,
    val phoneNumber:String,
    val realName:String,
    val userLevelName:String,
    val rebateLevel:String,
    val attribute:String,
    val thisMonthTradeAmount:String,
    val totalTradeAmount:String,
    val lowerLevelUserCount:String,
    val lowerLevelUserAuthCount:String,
    val remark:String,
    val isBindDevice:Boolean,
    val memberType:MemberType,
    val isAgent:Boolean,
    val deviceNum:Int,
    val ownDeviceNum:Int,
    val templateList:List<String>,
    val deviceRateList:List<DeviceRateModel>,
    val settleRateList:List<DeviceRateModel>
)
