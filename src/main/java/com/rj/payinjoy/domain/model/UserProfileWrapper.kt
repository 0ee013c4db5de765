/*
 * Pairs a UserProfile with a separate authStatus string carried alongside it.
 */
package com.rj.payinjoy.domain.model

class UserProfileWrapper(
    val user: UserProfile,
    val authStatus: String
)
