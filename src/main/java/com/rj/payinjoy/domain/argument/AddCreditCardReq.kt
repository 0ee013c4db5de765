/*
 * Mutable request carrying authCode and a reference number, both defaulting empty.
 */
package com.rj.payinjoy.domain.argument

data class AddCreditCardReq(
        var authCode: String = "",
        var ref: String = ""        //参考号
)
