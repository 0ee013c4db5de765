package com.rj.payinjoy.data.apidata

import com.rj.payinjoy.domain.model.DeviceRateModel
import com.rj.payinjoy.domain.mudeltype.MemberType

/**
 * 个人信息
 */
data class UserInfoBean(
    val memberId: Long,
    val imUsername: String, //IM注册唯一id
    val authInviteesNum: Int,//已实名认证下级用户数量
    val authStatusDesc: String,//实名认证状态
    val avatar: String,//头像
    val inviteesLabel: String,//个人标签
    val inviteesNum: Int,//邀请下级用户数量
    val monthTradeAmount: Double,//月交易金额
    val tradeAmount: Double,//总交易金额
    val phone: String,//手机号
    val realName: String,//真实姓名
    val registerTime: String,//加入时间
    val rebateLevel: String?,//结算档位
    val levelName: String?, //等级名称
    val remark: String,//绑定码名称
    val isBindDevice: Boolean, //是否绑定设备
    val isAgent: Boolean,  //是否代理顶级
    val memberType: MemberType,//认证类型

    val deviceNum: Int,//绑定的设备数量
    val ownDeviceNum: Int,//拥有的设备数量
    val templateList: MutableList<String>?,
    val deviceRateList: MutableList<DeviceRateModel>?,
    val settleRateList: MutableList<DeviceRateModel>?
)
