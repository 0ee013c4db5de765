/*
 * Member types with integer codes, which Gson reads from "1" or "2".
 */
package com.rj.payinjoy.domain.mudeltype

import com.google.gson.annotations.SerializedName

enum class MemberType(val code: Int) {
    @SerializedName("1")    TYPE_ONE(1),
    @SerializedName("2")    TYPE_TWO(2),

}
