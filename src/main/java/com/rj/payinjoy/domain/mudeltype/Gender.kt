/*
 * Genders with integer codes and Chinese labels; codeOf returns null for an unmatched code, while
 * codeOfNoNull falls back to UNKNOWN.
 */
package com.rj.payinjoy.domain.mudeltype

import com.google.gson.annotations.SerializedName

enum class Gender(val code: Int, val gender: String) {
    @SerializedName("1") MAN(1, "男"),
    @SerializedName("2") WOMAN(2, "女"),
    @SerializedName("-1") UNKNOWN(-1, "保密");

    companion object {
        fun codeOf(code: Int): Gender? = Gender.values().firstOrNull { it.code == code }

        fun codeOfNoNull(code: Int): Gender = codeOf(code) ?: UNKNOWN
    }
}
