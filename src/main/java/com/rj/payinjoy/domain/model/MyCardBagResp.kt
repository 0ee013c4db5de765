/*
 * Holds credit and debit card lists, and either list may be null.
 */
package com.rj.payinjoy.domain.model

data class MyCardBagResp(
    val creditCards: List<BankCardInfo>?,
    val debitCards: List<BankCardInfo>?
)
