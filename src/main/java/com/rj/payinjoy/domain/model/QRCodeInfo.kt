/*
 * Immutable QR code record whose derived properties depend on the sign of the amount.
 */
package com.rj.payinjoy.domain.model

import java.util.Date

data class QRCodeInfo(
    val qrCodeNo: String,
    val amount: Double,
    val expiresTime: Date?,
    val getTime: Long,
    val merName: String,
    val qrData: String) {
    /**
     * Exact comparison, so only an amount of precisely 0.0 counts as no amount.
     */
    val noAmount: Boolean get() = amount == 0.0
    /**
     * Only a positive amount exposes expiresTime; 0.0 or a negative amount gives null.
     */
    val expiresTimeOrNull: Date? get() = if(amount > 0) expiresTime else null
}
