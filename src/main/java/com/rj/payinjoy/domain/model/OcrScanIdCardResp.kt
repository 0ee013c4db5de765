/*
 * Data class pairing an ID card number with a real name.
 */
package com.rj.payinjoy.domain.model

data class OcrScanIdCardResp(
    val idCard: String,
    val realName: String
)
