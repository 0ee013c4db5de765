/*
 * Product kinds with a code, a one-character icon text and a hex color; codeOf returns the
 * matching entry, or FUTURE for any unmatched code, so callers always get an icon.
 */
package com.rj.payinjoy.domain.mudeltype

import com.google.gson.annotations.SerializedName

enum class ProductNo(val code: String,val iconText :String,val color :String) {
    @SerializedName("KJZF00000001")FAST_PAY ("KJZF00000001","刷", "#A18653"),
    @SerializedName("SJSF00000001")QUICK_PASS ("SJSF00000001","闪", "#4364DE"),
    @SerializedName("EWMF00000001")QR_CODE ("EWMF00000001", "码","#17A19C"),
    @SerializedName("")FUTURE ("0000000000","未","#000000");

    companion object{
        fun codeOf(code:String):ProductNo {
            return ProductNo.values().firstOrNull { it.code == code } ?: FUTURE
        }
    }
}
