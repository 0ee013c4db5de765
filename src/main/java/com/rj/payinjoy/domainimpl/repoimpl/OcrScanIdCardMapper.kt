/*
 * Unwraps the ID-card OCR response from its HttpResult envelope.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.OcrScanIdCardResp

import io.reactivex.functions.Function

private object OcrScanIdCardMapper: Function<HttpResult<OcrScanIdCardResp>,OcrScanIdCardResp?> {
    override fun apply(it: HttpResult<OcrScanIdCardResp>): OcrScanIdCardResp? {
        // A missing payload passes through as null; the message is dropped.
        return it.data
    }
}
