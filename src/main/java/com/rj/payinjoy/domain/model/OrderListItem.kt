/*
 * Order summary row; omits the delivery, payment and express fields that OrderDetailResp carries.
 */
package com.rj.payinjoy.domain.model

data class OrderListItem(
    val orderNo: String,
    val amount: Double,
    val price: Double,
    val goodsId: Long,
    val goodsDesc: String,
    val goodsName: String,
    val goodsSpecs: String,
    val icon: String,
    val num: Int,
    val orderStatus: OrderStatus,
)
