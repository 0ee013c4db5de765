/*
 * Shows a created device code on the fragment's view delegate, or does nothing when that delegate
 * is null.
 */
package com.rj.payinjoy.ui.devices

/**
 * 生成激活码结果
 */
class CreateDeviceCodeResult(private val callback: DeviceMangerFragment.DeviceMangerDelegateCallback) : (String, String)->Unit{

    override fun invoke(label: String, deviceCode: String) {
        callback
            .fragment
            .viewDelegate
            ?.setDeviceCode(deviceCode)
    }

}
