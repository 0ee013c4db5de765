/*
 * Mutable per-product entry; fee and rate may be null.
 */
package com.rj.payinjoy.domain.model

data class DeviceRateItem(
    var fee: Double?,
    var productId: Long,
    var rate: Double?,
    var productName: String
)
