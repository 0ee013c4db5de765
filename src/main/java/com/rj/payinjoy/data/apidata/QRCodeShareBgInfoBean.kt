/*
 * Groups the list of share background choices with the QR code image URL and share URL.
 */
package com.rj.payinjoy.data.apidata

data class QRCodeShareBgInfoBean(
    val backGroundList: List<QRCodeShareBgBean>,
    val qrCodeUrl: String,  //二维码图片
    val shareUrl: String
)
