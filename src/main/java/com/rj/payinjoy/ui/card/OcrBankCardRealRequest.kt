/*
 * Stateless function object that sends a bank-card OCR request to the backend and returns the scan
 * result as an Observable.
 */
package com.rj.payinjoy.ui.card

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.OcrReq
import com.rj.payinjoy.domain.model.OcrScanBankCardResp
import io.reactivex.Observable

object OcrBankCardRealRequest : (OcrReq) -> Observable<OcrScanBankCardResp> {
  override fun invoke(req: OcrReq): Observable<OcrScanBankCardResp> =
      API.LOGIC.ocrScanBankCard(req)
}
