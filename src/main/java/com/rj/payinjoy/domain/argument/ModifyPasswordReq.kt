/*
 * Holds a password change; confirmPassword defaults to newPassword when omitted.
 */
package com.rj.payinjoy.domain.argument

data class ModifyPasswordReq (
    val password: String,
    val newPassword: String,
    val confirmPassword: String = newPassword
)
