/*
 * Bank branch read from JSON, shown through Text by its branch name.
 */
package com.rj.payinjoy.domain.model

import com.google.gson.annotations.SerializedName

data class BankBranchInfo(
    @SerializedName("openAccBankname")//支行名称
    val name: String,
    @SerializedName("openAccBanktype")
    val code: String
) : Text {
    override val showText get() = name
}
