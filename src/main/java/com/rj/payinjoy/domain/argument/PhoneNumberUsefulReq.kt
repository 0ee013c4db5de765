/*
 * Carries a phone number to check for a BizType; invitationPhone may be omitted.
 */
package com.rj.payinjoy.domain.argument

data class PhoneNumberUsefulReq(
    val bizType: BizType,
    val phoneNumber: String,
    val invitationPhone: String = ""
)
