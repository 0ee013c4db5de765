package com.rj.payinjoy.domain.argument

/**
 *  保存结算设置请求参数
 */

data class SettleSettingReq(
    val bindType: Int,//绑卡方式
    val templateName: String? = null //模版名称
)
