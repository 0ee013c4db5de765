package com.rj.payinjoy.domain.model

data class PayAccountInfo(
    val memberId: Long,
    val phone: String,
    val bindCard: Boolean,
    val realName: String,
    val first: Boolean,
    val cardNo: String,
    val phoneNumber: String,
    val bankCode: String,
    val bankName: String?,
    val idCard: String,
    ) : BankCard {
    /**
     * Always true, whatever cardNo or bankCode hold, so every PayAccountInfo reports itself as a
     * credit card.
     */
    override val isCreditCard: Boolean
        get() = true
}
