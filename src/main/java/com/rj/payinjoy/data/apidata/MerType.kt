/*
 * Pairs an integer code with its info text; neither field can be null.
 */
package com.rj.payinjoy.data.apidata

data class MerType(
    val code: Int,
    val info: String
)
