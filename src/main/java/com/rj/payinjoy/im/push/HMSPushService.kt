/*
 * Receives refreshed HMS push tokens and forwards non-empty ones to EMClient; every token,
 * including empty ones, is logged.
 */
package com.rj.payinjoy.im.push

import com.huawei.hms.push.HmsMessageService
import com.hyphenate.chat.EMClient
import com.rj.payinjoy.data.util.LogHelper

class HMSPushService : HmsMessageService() {
    override fun onNewToken(token: String?) {
        if (!token.isNullOrEmpty()) {
            EMClient.getInstance().sendHMSPushTokenToServer(token)
        }
        LogHelper.system.i("HMSPushService", "HMSPush token:$token")
    }
}
