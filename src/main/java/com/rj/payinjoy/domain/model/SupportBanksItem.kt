/*
 * Four non-null strings per entry: logo, name, collection and time range.
 */
package com.rj.payinjoy.domain.model

data class SupportBanksItem(
    val bankLogo: String,
    val bankName: String,
    val collection: String,
    val timeRange: String
)
