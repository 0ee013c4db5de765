/*
 * Settlement account kinds, public or private, whose code Gson reads and whose label is shown
 * through Text.
 */
package com.rj.payinjoy.domain.mudeltype

import com.google.gson.annotations.SerializedName
import com.rj.payinjoy.domain.model.Text

enum class SettleType(val code: String, val label: String) : Text {

    @SerializedName("1")
    PUBLIC("1", "对公"),
    @SerializedName("2")
    PRIVATE("2", "对私");

    override val showText: String get() = label
}
