/*
 * Maps a settle-setting request to the logic API's observable, the same call the automatic allot
 * action makes through a proxy.
 */
package com.rj.payinjoy.ui.devices

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.SettleSettingReq
import io.reactivex.Observable

object ManualAllotSettleRequest : (SettleSettingReq)->Observable<String>{

    override fun invoke(req: SettleSettingReq): Observable<String> {
        return API.LOGIC.settleSetting(req)
    }

}
