/*
 * Banner image URL plus an optional link URL, which may be null.
 */
package com.rj.payinjoy.data.apidata

data class BannerBean(val imageUrl:String, val bannerUrl:String?)
