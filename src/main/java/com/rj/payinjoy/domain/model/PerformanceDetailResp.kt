/*
 * Groups invitee and sum models with two type-amount lists, one for rebates and one for trades.
 */
package com.rj.payinjoy.domain.model

data class PerformanceDetailResp(
    val inviteeNum: InviteeNumModel,
    val rebateSumList: List<TypeAmountNumModel>,
    val sumDto: SumModel,
    val tradeSumList: List<TypeAmountNumModel>,
)
