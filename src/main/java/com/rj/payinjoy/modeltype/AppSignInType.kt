/*
 * Sign-in methods, each exposing its label through SignInType's type property.
 */
package com.rj.payinjoy.modeltype

import com.rj.payinjoy.tools.statistics.SignInType

enum class AppSignInType(override val type: String) : SignInType {
    TOKEN("Token"),
    PHONE("Phone"),
    PSW("Password")
}
