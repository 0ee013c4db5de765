/*
 * Parent dictionary node whose code comes from JSON key "val", mapping keys to child nodes.
 */
package com.rj.payinjoy.data.apidata

import com.google.gson.annotations.SerializedName

data class DictParentBean(
    @SerializedName("val")
    val code: String,
    val items: Map<String, DictChildrenBean>
)
