/*
 * Account details that also act as a BankCard through the overridden card number, phone, bank code
 * and nullable bank name.
 */
package com.rj.payinjoy.domain.model

data class PayAccountInfo(
    val memberId: Long,
    val phone: String,
    val bindCard: Boolean,
    val realName: String,
    val first: Boolean,
    override val cardNo: String,
    override val phoneNumber: String,
    override val bankCode: String,
    override val bankName: String?,
    val idCard: String,
    ) : BankCard {
    /**
     * Always returns true whatever the card data, so every instance reports itself as a credit
     * card.
     */
    override val isCreditCard: Boolean
        get() = true
}
