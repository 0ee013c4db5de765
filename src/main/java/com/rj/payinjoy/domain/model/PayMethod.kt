/*
 * Links an integer code to its info text; data-class equality compares both.
 */
package com.rj.payinjoy.domain.model

data class PayMethod(
    val code: Int,
    val info: String,
)
