/*
 * Wraps the ID-card OCR scan API call as a plain Kotlin function from request to observable
 * response, so it can be passed wherever a function is expected.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.OcrReq
import com.rj.payinjoy.domain.model.OcrScanIdCardResp
import io.reactivex.Observable

internal object OcrScanRequest : Function1<OcrReq, Observable<OcrScanIdCardResp>> {

    override fun invoke(req: OcrReq): Observable<OcrScanIdCardResp> = API.LOGIC.ocrScanIdCard(req)
}
