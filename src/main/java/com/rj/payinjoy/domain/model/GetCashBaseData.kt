/*
 * Holds a BankCard's fields plus the holder's real name, ID card, city code, cash products and an
 * error code with message.
 */
package com.rj.payinjoy.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps phoneNumber to the JSON key mobile.
 */
data class GetCashBaseData(
    override val bankCode: String,
    override val bankName: String,
    override val cardNo: String,
    @SerializedName("mobile") override val phoneNumber: String,
    val realName: String,
    val idCard: String,
    override val isCreditCard: Boolean,
    var cityCode: String = "",
    var products: List<CashProduct> = emptyList(),
    var errorCode: Int = 0,
    var message: String = ""
) : BankCard
