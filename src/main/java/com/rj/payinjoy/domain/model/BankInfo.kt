/*
 * Describes a bank by code and optional name, shown as empty text when the name is null.
 */
package com.rj.payinjoy.domain.model

interface BankInfo: Text {
    val bankCode: String
    val bankName: String?
    override val showText: String get() {
        return bankName ?: ""
    }
}
