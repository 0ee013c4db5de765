/*
 * Gson maps JSON values "0", "1" and "3" to these states; code mirrors each number.
 */
package com.rj.payinjoy.domain.model

import com.google.gson.annotations.SerializedName

enum class MerBaseInfoResult(val code: Int) {
    @SerializedName("0")
    FAILED(0),

    @SerializedName("1")
    BEING_PROCESSED(1),

    @SerializedName("3")
    SUCCESS(3),
}
