/*
 * Plain open BankInfo whose toString returns the name, or empty if null.
 */
package com.rj.payinjoy.domain.model

open class BankInfoImpl(
    override val bankCode: String,
    override val bankName: String?
) : BankInfo {
    override fun toString(): String {
        return bankName ?: ""
    }
}
