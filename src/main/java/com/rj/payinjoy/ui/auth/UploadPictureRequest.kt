/*
 * Maps a NetInAuthPictureUploadInfo to the upload-picture request by passing it unchanged to
 * API.LOGIC.uploadPictureByType and returning that Observable of UploadImageResult.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.NetInAuthPictureUploadInfo
import com.rj.payinjoy.domain.model.UploadImageResult
import io.reactivex.Observable

internal object UploadPictureRequest
    : Function1<NetInAuthPictureUploadInfo, Observable<UploadImageResult>> {
    override fun invoke(info: NetInAuthPictureUploadInfo): Observable<UploadImageResult> {
        return API.LOGIC.uploadPictureByType(info)
    }
}
