/*
 * @SerializedName maps each property to its JSON key, e.g. bizToken becomes biz_token.
 */
package com.rj.payinjoy.domain.argument

import com.google.gson.annotations.SerializedName

data class FaceVerifyReq(
    @SerializedName("sign") val sign: String,
    @SerializedName("sign_version") val signVersion: String,
    @SerializedName("biz_token") val bizToken: String,
    @SerializedName("meglive_data") val megLiveData: String
)
