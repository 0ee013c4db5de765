/*
 * Gson reads the creditCode and enterpriseName JSON keys into these two renamed fields.
 */
package com.rj.payinjoy.domain.model

import com.google.gson.annotations.SerializedName

data class BusinessLicenseOCRResult(
    @SerializedName("creditCode")
    val licenseNumber: String,
    @SerializedName("enterpriseName")
    val companyName: String
)
