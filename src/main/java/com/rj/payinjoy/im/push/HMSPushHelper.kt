/*
 * Fetches the HMS push token for an app id and forwards any non-empty token to EMClient's server,
 * logging the result either way. The token lookup runs inside an Observable built by the lambda
 * passed to ProxyFactory.createIdProxy, and request then starts it with a wrapper that carries the
 * instance-id handle and the app id.
 */
package com.rj.payinjoy.im.push

import android.content.Context
import com.huawei.hms.aaid.HmsInstanceId
import com.hyphenate.chat.EMClient
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.data.util.LogHelper
import io.reactivex.Observable

object HMSPushHelper {
    fun loadHMSPushToken(context: Context, appId: String) {
        ProxyFactory.createIdProxy { id: HmsInstanceIdWrapper ->
            Observable.just(id).map {
                // The token scope is fixed to "HCM"; a null or empty result is only logged.
                val token = it.hmsId.getToken(it.appId,"HCM")
                if (!token.isNullOrEmpty()) {
                    EMClient.getInstance().sendHMSPushTokenToServer(token)
                }
                LogHelper.system.i("HMSPushHelper", "HMSPush token:$token")
            }
        }.apply {
            // The application context is used so the instance-id handle does not hold onto a
            // caller's activity.
            val hmsId = HmsInstanceId.getInstance(context.applicationContext)
            request(HmsInstanceIdWrapper(hmsId, appId))
        }

    }
}
