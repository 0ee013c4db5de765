package com.rj.payinjoy.data.apidata

import com.rj.payinjoy.data.core.PageableResult

/**
 * Describe:邀请业绩统计数据
 */
data class UmsMemberInvitationTotalBean(
    val totalNum: Int,//总邀请人数
    val directNum: Int,//直属下级总数量
    val teamNum: Int,//团队下级总数量
    val monthAddNum: Int,//本月新增邀请下级总数量
    val monthDirectAddNum: Int,//本月直属下级总数量
    val monthTeamAddNum: Int,//本月团队下级总数量
    val noTradeNotAuthNum: Int,//未交易未认证的数量
    val noTradeAuthNum: Int,//未交易已认证的数量
    val activeNum: Int,//活跃的下级数量
    val lossNum: Int,//流失的下级数量
    val tradeAmount: Double,//团队总交易额
    val agentTradeAmount: Double,//累计代还数据
    val invitationDtoList: PageableResult<UmsMemberInvitationListBean>?
)
