/*
 * Handles a completed manual settle setting by reloading the fragment's data through refreshData
 * with no arguments, unlike the label-deletion result, which passes false.
 */
package com.rj.payinjoy.ui.devices

import com.rj.payinjoy.domain.argument.SettleSettingReq

/**
 * 手动结算状态配置结果
 */
class ManualAllotResult(private val callback: DeviceMangerFragment.DeviceMangerDelegateCallback) : (SettleSettingReq, String)->Unit{

    override fun invoke(req: SettleSettingReq, message: String) {
        callback
            .fragment
            .refreshData()
    }
}
