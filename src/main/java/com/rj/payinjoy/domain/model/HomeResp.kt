/*
 * Groups a product list, news text, banner list and trade summary.
 */
package com.rj.payinjoy.domain.model

data class HomeResp(
    val products: List<ProductInfo>,
    val news: String,
    val banners: List<ImageBannerInfo>,
    val tradeInfo: HomeTradeInfo
)
