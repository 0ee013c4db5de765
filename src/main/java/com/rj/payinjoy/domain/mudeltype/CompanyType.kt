/*
 * Enumerates company kinds, each with a string code that Gson reads through @SerializedName and a
 * Chinese label that is exposed as Text.showText for display.
 */
package com.rj.payinjoy.domain.mudeltype

import com.google.gson.annotations.SerializedName
import com.rj.payinjoy.domain.model.Text

enum class CompanyType(val code: String, val label: String) : Text {

    @SerializedName("1") GOVERNMENT("1", "政府机构"),
    @SerializedName("2") STATE_RUN("2", "国营企业"),
    @SerializedName("3") PRIVATE_RUN("3", "私营企业"),
    @SerializedName("4") FOREIGN("4", "外资企业"),
    @SerializedName("5") PERSONAL("5", "个体工商户"),
    @SerializedName("7") PUBLIC_INSTITUTION("7", "事业单位");

    override val showText: String get() = label
}
