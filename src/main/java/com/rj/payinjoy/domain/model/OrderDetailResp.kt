/*
 * Full order detail combining goods, quantity, prices, delivery contact and address, payment
 * method and status.
 */
package com.rj.payinjoy.domain.model

data class OrderDetailResp(
    val address: String,
    val addressDetail: String,
    val amount: Double,
    val expressNo: List<String>?,
    val fullName: String,
    val goodsDesc: String,
    val goodsId: Long,
    val goodsName: String,
    val goodsSpecs: String,
    val icon: String,
    val num: Int,
    val orderNo: String,
    val orderStatus: OrderStatus,
    val payMethod: PayMethod,
    val phone: String,
    val price: Double
)
