/*
 * Holds one goods entry's full detail, adding an image and a ReceiverAddress to the fields that
 * CommodityItem carries.
 */
package com.rj.payinjoy.domain.model

import java.io.Serializable

/**
 * Java serialization of this class also writes the ReceiverAddress field, so ReceiverAddress must
 * itself be serializable.
 */
data class CommodityDetailResp(
    val id: Long,
    val goodsName: String,
    val goodsDesc: String,
    val goodsSpecs: String,
    val icon: String,
    val image: String,
    val price: Double,
    val address: ReceiverAddress
) : Serializable
