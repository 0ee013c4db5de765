/*
 * Extracts the QRCodeInfo payload from an HTTP result and passes null through when the response
 * carries no data.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.QRCodeInfo
import io.reactivex.functions.Function

internal object QRCodeInfoMapper : Function<HttpResult<QRCodeInfo>, QRCodeInfo?> {
    override fun apply(it: HttpResult<QRCodeInfo>): QRCodeInfo? {
        return it.data
    }
}
