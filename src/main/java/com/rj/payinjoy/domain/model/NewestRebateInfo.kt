/*
 * Groups income and trade totals, kept as strings, with a list of rebate items.
 */
package com.rj.payinjoy.domain.model

data class NewestRebateInfo(
    val totalIncome: String,
    val totalTrade: String,
    val rebateList: List<RebateItemInfo>
)
