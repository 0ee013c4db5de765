/*
 * Pairs a merchant-type code with its pictures and settlement channels, which start null and can
 * be reassigned.
 */
package com.rj.payinjoy.domain.model

data class NetInAuthPictureInfoWrapper(
    val entryMerType: String,
    val merPicInfoDto: NetInAuthPictureInfo,
    var channels: List<StatefulSettleChannel>? = null
){
    /**
     * True only when the type code is exactly "1".
     */
    val isCompanyAuth: Boolean
        get() = entryMerType == "1"
}
