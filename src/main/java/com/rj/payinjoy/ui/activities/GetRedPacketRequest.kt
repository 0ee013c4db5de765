/*
 * Wraps the red-packet request as a no-argument function that returns a new Observable on each
 * call.
 */
package com.rj.payinjoy.ui.activities

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.GetRedPacketResult

import io.reactivex.Observable

internal object GetRedPacketRequest :
        Function0<Observable<GetRedPacketResult>> {
    override fun invoke(): Observable<GetRedPacketResult> = API.LOGIC.getRedPacket()
}
