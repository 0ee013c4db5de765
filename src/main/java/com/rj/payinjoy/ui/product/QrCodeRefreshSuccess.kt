/*
 * Handles a refreshed QR code by swapping its cell into the list and pointing the payment-record
 * poll at that code.
 */
package com.rj.payinjoy.ui.product

import com.rj.payinjoy.domain.argument.PaymentRecordsReq
import com.rj.payinjoy.domain.model.QRCodeInfo

internal class QrCodeRefreshSuccess(
        private val creator: QrCodeRefreshProxyCreator) : (String?, QRCodeInfo) -> Unit {

    override fun invoke(amount: String?, data: QRCodeInfo) {
        // The QR code cell sits at item 0; with no view delegate the swap is skipped, but the
        // records request below is still replaced.
        creator.fragment.viewDelegate?.replaceItem(0, creator.fragment.createQRCodeCell(data))
        // The records poll follows the code now shown.
        creator.fragment.recordsReq = PaymentRecordsReq(data.qrCodeNo, data.getTime)
    }
}
