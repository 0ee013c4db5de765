/*
 * Describes one product; its description and both trade amount limits may be null.
 */
package com.rj.payinjoy.data.apidata

data class ProductBean(
    val productNo: String,
    val productName: String,
    val productDesc: String?,
    val minTradeAmount: Double?,
    val maxTradeAmount: Double?
)
