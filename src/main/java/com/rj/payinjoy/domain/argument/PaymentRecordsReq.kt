/*
 * Query for payment records of a QR code from a timestamp, 50 per page by default.
 */
package com.rj.payinjoy.domain.argument

data class PaymentRecordsReq(
    val qrCodeNo: String?, //二维码的标识
    var beginTime: Long, //开始时间 时间戳
    val pageSize: Int = 50
)
