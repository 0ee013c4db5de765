/*
 * Function that fetches QR code info for an optional amount, passing a null amount to the API as
 * it is.
 */
package com.rj.payinjoy.ui.product

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.QRCodeInfo
import io.reactivex.Observable

internal object QrCodeInfoRequest : (String?) -> Observable<QRCodeInfo> {

    override fun invoke(amount: String?): Observable<QRCodeInfo> {
        return API.LOGIC.getQRCodeInfo(amount)
    }
}
