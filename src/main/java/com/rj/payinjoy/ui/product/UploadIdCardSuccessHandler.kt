/*
 * Success callback for the ID photo upload that shows the returned string as a success toast.
 */
package com.rj.payinjoy.ui.product

import com.rj.payinjoy.util.ToastUtil

// 上传手持照Success回调
internal object UploadIdCardSuccessHandler : (String, String) -> Unit {
    override fun invoke(id: String, data: String) {
        ToastUtil.showSuccessToast(data)
    }
}
