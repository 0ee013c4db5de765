/*
 * Sends a settle-setting request for the label, showing progress on the fragment's context, and
 * reloads the fragment's data once it succeeds.
 */
package com.rj.payinjoy.ui.devices

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.argument.SettleSettingReq

class AutoAllotAction(private val callback: DeviceMangerFragment.DeviceMangerDelegateCallback) : (String)->Unit{

    override fun invoke(label: String) {
        // Both success arguments are ignored.
        ProxyFactory.createIdProxy { req: SettleSettingReq -> API.LOGIC.settleSetting(req) }
            .progress(callback.fragment.context)
            .onSuccess { _, _ ->
                callback.fragment.refreshData()
            }
            .request(SettleSettingReq(2, label))
    }

}
