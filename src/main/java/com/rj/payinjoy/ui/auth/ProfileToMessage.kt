/*
 * Maps any user profile to the fixed message given at construction and ignores the profile itself.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.domain.model.UserProfile
import io.reactivex.functions.Function

internal class ProfileToMessage(private val msg: String) : Function<UserProfile, String> {
    override fun apply(profile: UserProfile): String {
        return msg
    }
}
