/*
 * Cash totals kept as strings, plus the individual ExtractionRecordItem entries.
 */
package com.rj.payinjoy.domain.model

data class ExtractionIncomeRecordResp(
    val cashAmount: String,
    val cashNum: String,
    val cashFee: String,
    val receivedAmount: String,
    val recordList: List<ExtractionRecordItem>
)
