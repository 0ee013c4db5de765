/*
 * Immutable value with an integer member type, a price, user levels and counts.
 */
package com.rj.payinjoy.domain.model

data class ProxyPolicyResp(
    val memberType: Int,
    val agentPrice: Double,
    val levelList: List<UserLevelInfo>,
    val rebateLevel: Int,
    val teamNum: Int
)
