/*
 * Merges a channel-list response into an existing picture-info wrapper, as an RxJava BiFunction
 * that changes its first argument and returns it.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.NetInAuthPictureInfoWrapper
import com.rj.payinjoy.domain.model.StatefulSettleChannel
import io.reactivex.functions.BiFunction

internal object ChannelsSetter :
    BiFunction<NetInAuthPictureInfoWrapper, HttpResult<List<StatefulSettleChannel>>, NetInAuthPictureInfoWrapper> {
    override fun apply(
        t: NetInAuthPictureInfoWrapper,
        u: HttpResult<List<StatefulSettleChannel>>
    ): NetInAuthPictureInfoWrapper {
        // Overwrites channels with the response payload, which may be null; the caller gets back
        // the same wrapper instance.
        t.channels = u.data
        return t
    }
}
