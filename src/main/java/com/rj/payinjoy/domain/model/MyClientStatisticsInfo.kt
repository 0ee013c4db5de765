/*
 * Six integer counts and two amount strings; a plain class, so no generated equals or copy.
 */
package com.rj.payinjoy.domain.model

class MyClientStatisticsInfo(
    val totalNum: Int,
    val directNum: Int,
    val teamNum: Int,
    val monthAddNum: Int,
    val monthDirectAddNum: Int,
    val monthTeamAddNum: Int,
    val tradeAmount: String,
    val agentTradeAmount: String
)
