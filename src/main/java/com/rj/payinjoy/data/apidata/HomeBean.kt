/*
 * Groups the home payload: product, news and banner lists, trade totals and a tradeExist flag.
 */
package com.rj.payinjoy.data.apidata

data class HomeBean(
    val productList: List<ProductBean>,
    val newsList: List<String>,
    val bannerList: List<BannerBean>,
    val tradeTotal: TradeTotalBean,
    val tradeExist: Boolean
)
