/*
 * Summary of one goods entry: the same fields as CommodityDetailResp, without the image and
 * address.
 */
package com.rj.payinjoy.domain.model

data class CommodityItem(
    val id: Long,
    val goodsName: String,
    val goodsDesc: String,
    val goodsSpecs: String,
    val icon: String,
    val price: Double
)
