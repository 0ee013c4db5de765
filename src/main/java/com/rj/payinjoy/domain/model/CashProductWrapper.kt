/*
 * Pairs a city code with a list of cash products.
 */
package com.rj.payinjoy.domain.model

data class CashProductWrapper(
    val cityCode: String,
    val products: List<CashProduct>
)
