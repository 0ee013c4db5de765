/*
 * Holds the order token with the login token, user id and extra data, all as plain strings.
 */
package com.rj.payinjoy.domain.model

data class OrderTokenDto(
    val extData: String,
    val loginToken: String,
    val orderToken: String,
    val userId: String,
)
