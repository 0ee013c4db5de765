/*
 * Handles a confirmed picture for NetInAuthDataUploadFragment by reporting the file type to its
 * view delegate.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.domain.model.NetInAuthPictureUploadInfo
import com.rj.payinjoy.domain.model.UploadImageResult

internal class ConfirmPictureSuccess(private val fragment: NetInAuthDataUploadFragment)
    : Function2<NetInAuthPictureUploadInfo, UploadImageResult, Unit> {
    override fun invoke(id: NetInAuthPictureUploadInfo, data: UploadImageResult) {
        // The type comes from the sent info, not the result. Nothing happens when viewDelegate is
        // null.
        fragment.viewDelegate?.onPictureConfirmed(id.fileType)
    }
}
