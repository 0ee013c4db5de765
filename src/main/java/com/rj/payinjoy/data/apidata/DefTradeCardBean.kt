/*
 * Nullable default trade card details with a completeness check.
 */
package com.rj.payinjoy.data.apidata

data class DefTradeCardBean(
    val cardNo: String?, val bankCode: String?, val bankName: String?,
    val mobile: String?, val realName: String?, val idCard: String?
) {
    /**
     * True if cardNo, bankCode, bankName or mobile is null or empty; realName and idCard are not
     * checked.
     */
    fun isEmpty(): Boolean {
        return cardNo.isNullOrEmpty() || bankCode.isNullOrEmpty() || bankName.isNullOrEmpty() || mobile.isNullOrEmpty()
    }
}
