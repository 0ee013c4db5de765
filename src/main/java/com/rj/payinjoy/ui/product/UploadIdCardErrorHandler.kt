/*
 * Error callback for the hand-held ID photo upload that ignores its String argument and shows an
 * error toast.
 */
package com.rj.payinjoy.ui.product

import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.util.ToastUtil

// 上传手持照Error回调
internal object UploadIdCardErrorHandler : (String, ApiException) -> Unit {
    override fun invoke(id: String, e: ApiException) {
        ToastUtil.showErrorToast(e.displayMessage)
    }
}
