/*
 * Three level settings: two activation thresholds and a full-level price, all immutable.
 */
package com.rj.payinjoy.domain.model

data class LevelConfig(

    /**
     * 激活交易金额
     */
    val activateTradeAmount: Double,

    /**
     * 激活交易笔数
     */
    val activateTradeNum: Int,

    /**
     * 满级价格
     */
    val fullLevelPrice: Double,
)
