/*
 * Pairs an order number with its order info string as one value.
 */
package com.rj.payinjoy.domain.model

data class PayArg(
    val orderNo: String,
    val orderInfo: String,
)
