package com.rj.payinjoy.domain.model

/**
 * 消息页数据：加载我的页面数据
 */
data class RebateAndMeResp(
    val user: UserProfile,
    val authStatus: String,
    /**H5界面信息*/
    var h5Info: H5Info? = null,
    /**是否激活设备*/
    var hasDevice: Boolean? = null,
)
