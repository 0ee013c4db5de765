/*
 * Gson fills this from the JSON keys error_message and bank_cards; either field may be null.
 */
package com.rj.payinjoy.data.apidata

import com.google.gson.annotations.SerializedName

data class OcrBankCardResult(
    @SerializedName("error_message")
    val error: String?,
    @SerializedName("bank_cards")
    val bankCards: List<OcrBankCardInfo>?
)
