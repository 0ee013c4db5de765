/*
 * Holds QR code cards and a mutable device that starts as null.
 */
package com.rj.payinjoy.domain.model

data class MyDevicesData(
    val cards: List<QrCodeCard>,
    var device: DevicesInfo? = null,
)
