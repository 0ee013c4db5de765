package com.rj.payinjoy.domain.model

/**
 * 二维码卡号
 */
data class QrCodeCard(
    val qrCodeNo: String,
    val bindTime: String
)
