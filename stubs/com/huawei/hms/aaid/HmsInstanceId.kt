// Stand-in for Huawei's HMS push (com.huawei.hms, not served): the device has no HMS, so no token.
package com.huawei.hms.aaid

import android.content.Context

class HmsInstanceId private constructor() {
    fun getToken(appId: String, scope: String): String? = null

    companion object {
        private val instance = HmsInstanceId()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
