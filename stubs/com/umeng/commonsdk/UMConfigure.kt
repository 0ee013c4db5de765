// Stand-in for Umeng's analytics set-up (com.umeng.commonsdk; the served common 9.8.9 AAR fails to
// load under Robolectric: VerifyError, dex-shrunk bytecode without stack map frames): records the set-up.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    var appKey: String? = null
        private set
    var channel: String? = null
        private set
    /** Whether init ran: only then would analytics be sent. */
    var isInitialized = false
        private set
    var isLogEnabled = false
        private set

    fun preInit(context: Context, appKey: String, channel: String) {
        this.appKey = appKey
        this.channel = channel
    }

    fun init(context: Context, appKey: String, channel: String, deviceType: Int, pushSecret: String) {
        preInit(context, appKey, channel)
        isInitialized = true
    }

    fun setLogEnabled(enabled: Boolean) {
        isLogEnabled = enabled
    }
}
