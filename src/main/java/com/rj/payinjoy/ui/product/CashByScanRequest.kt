/*
 * Wraps the scan-to-cash API call as a function: given scanned QR data, it sends that data with
 * the held code's amount and code number.
 */
package com.rj.payinjoy.ui.product

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.QRCodeInfo
import io.reactivex.Observable

internal class CashByScanRequest constructor(private val codeInfo: QRCodeInfo) :
        (String) -> Observable<String> {

    override fun invoke(qrCodeData: String): Observable<String> {
        return API.LOGIC.getCashByScan(qrCodeData, codeInfo.amount, codeInfo.qrCodeNo)
    }
}
