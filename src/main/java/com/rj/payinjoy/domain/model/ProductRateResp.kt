/*
 * Immutable value pairing a member type and agent flag with a helper string and a rate list.
 */
package com.rj.payinjoy.domain.model

import com.rj.payinjoy.domain.mudeltype.MemberType

data class ProductRateResp(
    val isAgent: Boolean,
    val memberType: MemberType,
    val helper: String,
    val rateList: List<DeviceRateModel>)
