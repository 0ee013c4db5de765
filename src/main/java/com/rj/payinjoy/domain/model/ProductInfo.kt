/*
 * Immutable value holding a product's number, name, description and two amount bounds.
 */
package com.rj.payinjoy.domain.model

import com.rj.payinjoy.domain.mudeltype.ProductNo

data class ProductInfo(
    val productNo: ProductNo,
    val name: String,
    val desc: String,
    val maxAmount: Double,
    val minAmount: Double,
)
