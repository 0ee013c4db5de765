/*
 * Success handler for the become-service-provider request. It shows the message string the server
 * returned as a short toast, then closes the hosting fragment's activity.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.domain.argument.BeServiceProviderReq
import com.rj.payinjoy.util.ToastUtil

class BeServiceProviderCallback(private val callback: BeServiceProviderFragment.BeServiceProviderDelegateCallback) : (BeServiceProviderReq, String) -> Unit {

    override fun invoke(req: BeServiceProviderReq, data: String) {
        ToastUtil.showShortToast(data)
        callback.fragment.finishActivity()
    }

}
