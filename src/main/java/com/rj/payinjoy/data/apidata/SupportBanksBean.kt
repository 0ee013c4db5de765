/*
 * Carries a supported bank's code, name, logo, quotas and trading hours, and supplies the code and
 * name as BankInfo.
 */
package com.rj.payinjoy.data.apidata

import com.rj.payinjoy.domain.model.BankInfo

data class SupportBanksBean(
    override val bankCode: String,
    val bankLogo: String,
    override val bankName: String,
    val dailyQuota: Double,
    val singleQuota: Double,
    val tradeBeginTime: String,
    val tradeEndTime: String,
) : BankInfo {
    /**
     * The string form is only the bank name, leaving out the quotas and times.
     */
    override fun toString(): String = bankName
}
