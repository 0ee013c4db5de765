/*
 * Client list with an emptiness flag and two statistics summaries.
 */
package com.rj.payinjoy.domain.model

/**
 * Omitted statistics default to zero counts and "0.00元" amounts.
 */
data class MyClientListResp(
    val isEmpty: Boolean,
    val clients: List<ClientItem>,
    val myClientStatistics: MyClientStatisticsInfo = MyClientStatisticsInfo(
        0, 0, 0, 0,
        0, 0, "0.00元", "0.00元"
    ),
    val totalClientStatistics: TotalClientStatisticsInfo = TotalClientStatisticsInfo(
        0, 0, 0, 0
    )
)
