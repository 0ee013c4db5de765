/*
 * Chooses what to do from whether a device is bound. If one is, it opens the net-in type selection
 * and finishes the current activity. If not, it shows a modal toast whose callback opens the
 * device-binding page.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.util.StyleHelper

internal class ContinueAuthAction(private val callback: AuthResultFragment.AuthResultDelegateCallback) :
    (Boolean) -> Unit {
    override fun invoke(hasDevice: Boolean) {
        if (hasDevice) {
            Navigator.jumpToSelectNetInTypePage(callback.getFragment().requireActivity())
            callback.getFragment().finishActivity()
        } else {
            StyleHelper.showModalCenterToast(
                callback.getFragment().requireActivity(),
                "您还未绑定设备号，请先添加设备"
            ) {
                Navigator.jumpToBindDevicesPage(callback.getFragment().requireActivity())
            }
        }
    }
}
