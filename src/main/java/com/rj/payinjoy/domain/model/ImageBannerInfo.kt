/*
 * Pairs an image URL with a separate banner URL string.
 */
package com.rj.payinjoy.domain.model

data class ImageBannerInfo(
    val imageUrl: String,
    val bannerUrl: String
)
