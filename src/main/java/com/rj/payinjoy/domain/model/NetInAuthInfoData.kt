/*
 * Holds bank, business-category, contact and location details that Gson fills from JSON, each
 * property a non-null Kotlin String tied to a key by @SerializedName. There is no logic here, so
 * equality, copy and toString come from the data class over every listed property.
 */
package com.rj.payinjoy.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Each serialized key matches its property name, so renaming a property while keeping its
 * annotation leaves the JSON format unchanged.
 */
data class NetInAuthInfoData(
    @SerializedName("bankAcctName")
    val bankAcctName: String,
    @SerializedName("bankName")
    val bankName: String,
    @SerializedName("cBizCategoryName")
    val cBizCategoryName: String,
    @SerializedName("cSdCategoryName")
    val cSdCategoryName: String,
    @SerializedName("cardIdMask")
    val cardIdMask: String,
    @SerializedName("cardName")
    val cardName: String,
    @SerializedName("cityCode")
    val cityCode: String,
    @SerializedName("cityName")
    val cityName: String,
    @SerializedName("custAddr")
    val custAddr: String,
    @SerializedName("custTel")
    val custTel: String,
    @SerializedName("customerEmail")
    val customerEmail: String,
    @SerializedName("districtCode")
    val districtCode: String,
    @SerializedName("districtName")
    val districtName: String,
    @SerializedName("entryMerName")
    val entryMerName: String,
    @SerializedName("merName")
    val merName: String,
    @SerializedName("merShortName")
    val merShortName: String,
    @SerializedName("openAccBankname")
    val openAccBankname: String,
    @SerializedName("provCode")
    val provCode: String,
    @SerializedName("provName")
    val provName: String,
    @SerializedName("areaName")
    val areaName: String,
    @SerializedName("provinceCode")
    val provinceCode: String,
    @SerializedName("provinceName")
    val provinceName: String,
    @SerializedName("regionCode")
    val regionCode: String,
    @SerializedName("regionName")
    val regionName: String,
)
