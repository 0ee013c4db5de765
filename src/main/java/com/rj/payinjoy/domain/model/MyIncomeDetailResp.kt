/*
 * Income entries plus amount totals, with text amounts defaulting to empty and canCashAmount to
 * 0.0.
 */
package com.rj.payinjoy.domain.model

data class MyIncomeDetailResp(
    val incomeList: List<RebateItemInfo>,
    val ownIncomeAmount: String = "",
    val teamIncomeAmount: String = "",
    val settleIncomeAmount: String = "",
    val cashAmount: String = "",
    val canCashAmount: Double = 0.0
)
