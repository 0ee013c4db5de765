/*
 * Sends a base64-encoded business licence image to the logic API for OCR and returns the
 * recognised result as an Observable.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.BusinessLicenseOCRResult

import io.reactivex.Observable

object OcrBusinessLicenseRequest  : (String) -> Observable<BusinessLicenseOCRResult> {
	override fun invoke(imageBase64: String): Observable<BusinessLicenseOCRResult> = API.LOGIC.ocrBusinessLicense(imageBase64)
}
