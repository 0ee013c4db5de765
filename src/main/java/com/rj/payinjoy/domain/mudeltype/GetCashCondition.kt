package com.rj.payinjoy.domain.mudeltype

import com.rj.payinjoy.domain.model.AuthStatus

/**
 *提现条件
 **/
enum class GetCashCondition(var authStatus: AuthStatus? = null) {

    //未实名认证
    NOT_AUTH,
    //未绑定设备
    NOT_BIND_DEVICE,
    //修改提现信息审核中
    BANKCARD_SETTLE_CHANGED,
    //未绑定交易信用卡
    HAVE_NO_CREDIT_CARD,

    //已实名已绑定设备
    CAN_GET_CASH


}
