/*
 * Cash product with a trade amount range from minTradeAmount to maxTradeAmount and a VerifyType.
 */
package com.rj.payinjoy.data.apidata

import com.rj.payinjoy.domain.mudeltype.VerifyType

data class CashProductBean(
        val productId: Long,
        val minTradeAmount:Double,
        val maxTradeAmount:Double,
        val verifyTypeId: VerifyType,
        val productName:String
)
