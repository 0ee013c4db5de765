/*
 * Converts a share-background bean from an HTTP result into the domain QRCodeShareInfo using
 * mapToQRCodeShareInfo.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.QRCodeShareBgInfoBean
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.QRCodeShareInfo
import com.rj.payinjoy.domainimpl.mapToQRCodeShareInfo
import io.reactivex.functions.Function

internal object QRCodeShareInfoMapper :
    Function<HttpResult<QRCodeShareBgInfoBean>, QRCodeShareInfo?> {
    override fun apply(it: HttpResult<QRCodeShareBgInfoBean>): QRCodeShareInfo? {
        // The conversion runs only on a non-null payload; otherwise null is returned directly.
        return it.data?.mapToQRCodeShareInfo()
    }
}
