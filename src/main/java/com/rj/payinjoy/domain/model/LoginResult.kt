/*
 * Holds three IM credential strings: username, password and UUID.
 */
package com.rj.payinjoy.domain.model

data class LoginResult(
    val imUsername: String,
    val imPassword: String,
    val imUuid: String
)
