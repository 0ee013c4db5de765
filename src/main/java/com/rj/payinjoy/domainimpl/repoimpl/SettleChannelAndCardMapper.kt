/*
 * Unwraps the channel and settlement card info from an HttpResult without transforming it. The
 * result is null when the response carries no data.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.ChannelAndSettleCardInfo

import io.reactivex.functions.Function

internal object SettleChannelAndCardMapper : Function<HttpResult<ChannelAndSettleCardInfo>, ChannelAndSettleCardInfo?> {
  override fun apply(it: HttpResult<ChannelAndSettleCardInfo>): ChannelAndSettleCardInfo? {
    return it.data
  }
}
