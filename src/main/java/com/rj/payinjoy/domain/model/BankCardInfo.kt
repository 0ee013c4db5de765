/*
 * Holds one bank card's details for BankCard; logo, background, card type and description may be
 * null.
 */
package com.rj.payinjoy.domain.model

data class BankCardInfo(
    override val cardNo: String,
    val bankBackGround: String?,
    val bankLogo: String?,
    override val bankCode: String,
    override val bankName: String,
    val cardType: String?,
    val cardDesc: String?,
    override val isCreditCard: Boolean,
    override val phoneNumber: String
) : BankCard
