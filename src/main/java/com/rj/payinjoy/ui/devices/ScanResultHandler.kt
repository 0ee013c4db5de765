package com.rj.payinjoy.ui.devices

import com.rj.payinjoy.domain.toNoNull

// Fills the device number with the last "/"-separated segment of the scanned code
internal class ScanResultHandler(private val callback: BindDevicesFragment.BindDevicesDelegateCallback)
    : (Int, String?) -> Unit {
    override fun invoke(resultCode: Int, codeContent: String?) {
        // A null or empty scan leaves the field unchanged.
        if (codeContent.isNullOrEmpty()) {
            return
        }
        // "a/b/XYZ" gives "XYZ". A code with no "/" is used whole.
        callback.fragment.viewDelegate?.setDeviceCode(codeContent.split("/").lastOrNull().toNoNull())
    }
}
