/*
 * Describes a cash product with its allowed trade amount range and verify type, displayed by
 * product name.
 */
package com.rj.payinjoy.domain.model

import com.rj.payinjoy.domain.mudeltype.VerifyType

data class CashProduct(
    val productId: Long,
    val minTradeAmount: Double,
    val maxTradeAmount: Double,
    val verifyTypeId: VerifyType,
    val productName: String
) : Text {
    override val showText: String get() {
        return productName
    }
}
