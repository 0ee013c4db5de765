/*
 * Gson fills this from JSON; hasLicense reads "entry_mer_type" and result reads "mer_status".
 */
package com.rj.payinjoy.domain.model

import com.google.gson.annotations.SerializedName

data class NetInAuthResult(
    @SerializedName("entry_mer_type")
    val hasLicense: Int,
    @SerializedName("mer_status")
    val result: MerBaseInfoResult,
    val remark: String
)
