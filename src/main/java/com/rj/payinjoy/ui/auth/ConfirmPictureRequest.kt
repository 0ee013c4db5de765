/*
 * Turns a NetInAuthPictureUploadInfo into the confirm-picture request. As a Function1, it passes
 * the info unchanged to API.LOGIC.uploadPictureByType and returns that Observable.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.NetInAuthPictureUploadInfo
import com.rj.payinjoy.domain.model.UploadImageResult
import io.reactivex.Observable

internal object ConfirmPictureRequest
    : Function1<NetInAuthPictureUploadInfo, Observable<UploadImageResult>> {
    override fun invoke(info: NetInAuthPictureUploadInfo): Observable<UploadImageResult> {
        return API.LOGIC.uploadPictureByType(info)
    }
}
