/*
 * Holds a name with its Double amount and Int count as an immutable value.
 */
package com.rj.payinjoy.domain.model

data class TypeAmountNumModel(
    val name: String,
    val amount: Double,
    val num: Int,
)
