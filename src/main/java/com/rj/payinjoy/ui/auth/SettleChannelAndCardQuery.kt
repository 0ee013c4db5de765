/*
 * Wraps the logic API's settlement channel and card request as a no-argument function that returns
 * an Observable.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.ChannelAndSettleCardInfo
import io.reactivex.Observable

internal object SettleChannelAndCardQuery : () -> Observable<ChannelAndSettleCardInfo> {
    override fun invoke(): Observable<ChannelAndSettleCardInfo> = API.LOGIC.getSettleChannelAndCard()
}
