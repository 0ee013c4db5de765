// Stand-in for the Hyphenate IM SDK (com.hyphenate.push): which phone makers' push services are on.
package com.hyphenate.push

import android.content.Context

class EMPushConfig private constructor(val enabledPushTypes: List<String>) {
    class Builder(context: Context) {
        private val types = mutableListOf<String>()

        fun enableHWPush() = apply { types += "HMS" }
        fun enableMiPush(appId: String, appKey: String) = apply { types += "MIPUSH" }
        fun enableOppoPush(appKey: String, appSecret: String) = apply { types += "OPPOPUSH" }
        fun enableVivoPush() = apply { types += "VIVOPUSH" }
        fun build() = EMPushConfig(types.toList())
    }
}
