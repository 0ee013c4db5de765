/*
 * Holds the order number and order info; payError starts as an empty string and can be reassigned
 * later.
 */
package com.rj.payinjoy.domain.model

data class CreateOrderResult(
    val orderNo: String,
    val orderInfo: String,
    var payError: String = ""
)
