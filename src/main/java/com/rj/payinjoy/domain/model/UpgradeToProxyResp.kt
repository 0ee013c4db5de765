/*
 * Immutable data model holding an agent price, an agent flag and user levels.
 */
package com.rj.payinjoy.domain.model

data class UpgradeToProxyResp(
    val agentPrice: Double,
    val isAgent: Boolean,
    val levelList: List<UserLevelInfo>
)
