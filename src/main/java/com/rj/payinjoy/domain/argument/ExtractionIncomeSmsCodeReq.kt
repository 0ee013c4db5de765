/*
 * Holds a picture code and amount, defaulting to empty and zero.
 */
package com.rj.payinjoy.domain.argument

data class ExtractionIncomeSmsCodeReq(
        var picCode: String = "",
        var amount: Double = 0.0
)
