/*
 * Converts each BannerBean in the response to an ImageBannerInfo with mapToImageBannerInfo,
 * keeping their order. A missing body gives null rather than an empty list.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.BannerBean
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.ImageBannerInfo
import com.rj.payinjoy.domainimpl.mapToImageBannerInfo

import io.reactivex.functions.Function

internal object SpreadBannerMapper : Function<HttpResult<List<BannerBean>>, List<ImageBannerInfo>?> {
  override fun apply(it: HttpResult<List<BannerBean>>): List<ImageBannerInfo>? {
    return it.data?.map { bannerBean -> bannerBean.mapToImageBannerInfo() }
  }
}
