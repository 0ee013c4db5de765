/*
 * Unwraps the business licence OCR result from an HttpResult without changing it. When the
 * response carries no data, the result is null.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.BusinessLicenseOCRResult

import io.reactivex.functions.Function

internal object BusinessLicenseOcrMapper : Function<HttpResult<BusinessLicenseOCRResult>, BusinessLicenseOCRResult?> {
  override fun apply(it: HttpResult<BusinessLicenseOCRResult>): BusinessLicenseOCRResult? {
    return it.data
  }
}
