/*
 * One withdrawal record: amount, status code with its description, and time.
 */
package com.rj.payinjoy.data.apidata

data class ExtractionRecordItemBean(
    val cashAmount: Double,
    val cashStatus: Int,
    val cashStatusDesc: String,
    val cashTime: String
)
