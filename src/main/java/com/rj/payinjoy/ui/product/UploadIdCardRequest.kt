/*
 * Passes a base64 image string to API.LOGIC.uploadIdCardInHand and returns its Observable<String>.
 */
package com.rj.payinjoy.ui.product

import com.rj.payinjoy.core.proxy.API

import io.reactivex.Observable

// 上传手持身份证照请求
internal object UploadIdCardRequest : (String) -> Observable<String> {
    override fun invoke(base64: String): Observable<String> {
        return API.LOGIC.uploadIdCardInHand(base64)
    }
}
