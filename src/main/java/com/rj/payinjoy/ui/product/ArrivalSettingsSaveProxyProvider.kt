/*
 * Builds the proxy that saves an arrival setting through the logic API. It shows progress on the
 * fragment's context and ties the request to the fragment's view lifecycle.
 */
package com.rj.payinjoy.ui.product

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.IdDataProxy
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.argument.SaveArrivalSettingReq

// 保存设置
internal class ArrivalSettingsSaveProxyProvider(
        private val fragment: ArrivalSettingsFragment
)
    : (() -> IdDataProxy<SaveArrivalSettingReq, Boolean>) {

    override fun invoke(): IdDataProxy<SaveArrivalSettingReq, Boolean> {
        return ProxyFactory.createIdProxy { req: SaveArrivalSettingReq ->
            API.LOGIC.saveArrivalSetting(req)
        }
                .progress(fragment.context)
                .bind(fragment.viewLifecycleOwner)
                .onSuccess { id, _ ->
                    if (id.channelNo.isNullOrEmpty()) {
                        // After a successful save, a request with a null or empty channelNo
                        // reloads the page; any other request finishes the activity.
                        fragment.refreshData()
                    } else {
                        fragment.finishActivity()
                    }
                }
    }
}
