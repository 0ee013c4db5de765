/*
 * Child dictionary node whose code comes from JSON key "val", with a map of string items.
 */
package com.rj.payinjoy.data.apidata

import com.google.gson.annotations.SerializedName

data class DictChildrenBean(
    @SerializedName("val")
    val code: String,
    val items: Map<String, String>
)
