/*
 * Serializable bank card contract adding number, phone and credit flag to BankInfo.
 */
package com.rj.payinjoy.domain.model

import java.io.Serializable

interface BankCard : BankInfo, Serializable {
    val cardNo: String
    val phoneNumber: String
    val isCreditCard: Boolean
}
