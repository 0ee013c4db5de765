/*
 * Pairs red packet totals with a message page, compared by identity rather than field values.
 */
package com.rj.payinjoy.domain.model

class RedPacketBaseInfo (
        //本月总红包及信息
        val sumDto : RedPacketSumInfo,
        //红包消息列表
        val page : RedPacketListWrapper
)
