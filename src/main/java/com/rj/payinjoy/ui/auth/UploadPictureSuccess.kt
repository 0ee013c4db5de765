/*
 * After a successful picture upload, tells the fragment's view delegate, if one exists, about the
 * newly stored image.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.domain.model.NetInAuthPictureUploadInfo
import com.rj.payinjoy.domain.model.UploadImageResult

internal class UploadPictureSuccess(private val fragment: NetInAuthDataUploadFragment)
    : Function2<NetInAuthPictureUploadInfo, UploadImageResult, Unit> {
    override fun invoke(id: NetInAuthPictureUploadInfo, data: UploadImageResult) {
        // The type and path come from the returned result, not the sent info.
        fragment.viewDelegate?.onUploadSucceed(data.fileType, data.filePath)
    }
}
