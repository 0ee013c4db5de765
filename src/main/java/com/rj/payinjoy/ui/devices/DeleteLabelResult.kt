/*
 * After a label deletion completes, reloads the fragment's data, passing false to refreshData.
 */
package com.rj.payinjoy.ui.devices

class DeleteLabelResult(private val callback: DeviceMangerFragment.DeviceMangerDelegateCallback) : (String, String)-> Unit{

    override fun invoke(label: String, message: String) {
        callback
            .fragment
            .refreshData(false)
    }

}
