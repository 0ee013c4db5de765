/*
 * One record: amount, status and cash time, all held as strings.
 */
package com.rj.payinjoy.domain.model

data class ExtractionRecordItem(
    val amount: String,
    val status: String,
    val cashTime: String
)
