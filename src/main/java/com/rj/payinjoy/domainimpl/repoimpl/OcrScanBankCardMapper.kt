/*
 * Unwraps the bank-card OCR response from its HttpResult envelope.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.OcrScanBankCardResp

import io.reactivex.functions.Function

private object OcrScanBankCardMapper : Function<HttpResult<OcrScanBankCardResp>,OcrScanBankCardResp?> {
    override fun apply(httpResult: HttpResult<OcrScanBankCardResp>): OcrScanBankCardResp? {
        // Returns null when the envelope carries no data; no other envelope field is read.
        return httpResult.data
    }
}
