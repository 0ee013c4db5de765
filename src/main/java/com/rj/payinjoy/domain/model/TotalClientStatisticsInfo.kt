package com.rj.payinjoy.domain.model

/**
 * 商户页面的全部商户的几个数据
 */
data class TotalClientStatisticsInfo(
    val noTradeAuth: Int, //noTradeAuth 未激活
    val noTrade: Int,
    val active: Int,
    val lost: Int //流失
)
