/*
 * Carries the data for a cash-withdrawal screen; every field is fixed except products, a mutable
 * list that can also be reassigned.
 */
package com.rj.payinjoy.ui.product

import com.rj.payinjoy.domain.model.BankCard
import com.rj.payinjoy.domain.model.CashProduct

data class GetCashFragmentData(
    val payeeName: String, // 收款人姓名
    val amount: Double, // 提现金额
    val bankCard: BankCard?, // 银行卡
    val cannotTrade: Boolean, // 是否不能交易
    val cannotTradeTip: String, // 不能交易的提示语
    var products: MutableList<CashProduct> // 提现产品
)
