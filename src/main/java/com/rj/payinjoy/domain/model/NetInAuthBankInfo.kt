/*
 * Bank card details where only realName is required and the other fields are nullable.
 */
package com.rj.payinjoy.domain.model

data class NetInAuthBankInfo(
    val realName: String,
    val bankCode: String?,
    val bankName: String?,
    val cardNo: String?,
)
