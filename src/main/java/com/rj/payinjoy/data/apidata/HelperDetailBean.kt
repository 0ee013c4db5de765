/*
 * Pairs one help question with its answer text, both non-null strings.
 */
package com.rj.payinjoy.data.apidata

data class HelperDetailBean(
    val question:String,
    val answer:String
)
