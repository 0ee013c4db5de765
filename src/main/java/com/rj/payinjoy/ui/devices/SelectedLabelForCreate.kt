/*
 * Shows a selected label on the fragment's view delegate through setDeviceLabel, or does nothing
 * if that delegate is null.
 */
package com.rj.payinjoy.ui.devices

/**
 * 选择标签回调
 */
class SelectedLabelForCreate(private val callback: DeviceMangerFragment.DeviceMangerDelegateCallback) : (String) -> Unit {

    override fun invoke(label: String) {
        callback.fragment
            .viewDelegate
            ?.setDeviceLabel(label)
    }

}
