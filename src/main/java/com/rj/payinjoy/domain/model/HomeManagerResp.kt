/*
 * Bundles rebate total, image banners, member type, helper text and H5Info links; only h5Info can
 * be reassigned.
 */
package com.rj.payinjoy.domain.model

import com.rj.payinjoy.domain.mudeltype.MemberType

data class HomeManagerResp(
    val rebateTotal: RebateTotalInfo,
    val bannerList: List<ImageBannerInfo>,
    val memberType: MemberType,
    val helper: String,
    var h5Info: H5Info
)
