/*
 * Sends an OCR request to the bank-card scanning API and returns its response as an RxJava
 * Observable.
 */
package com.rj.payinjoy.ui.card

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.OcrReq
import com.rj.payinjoy.domain.model.OcrScanBankCardResp
import io.reactivex.Observable

object OcrBankCardCall : (OcrReq) -> Observable<OcrScanBankCardResp> {
    override fun invoke(req: OcrReq): Observable<OcrScanBankCardResp> {
        return API.LOGIC.ocrScanBankCard(req)
    }
}
