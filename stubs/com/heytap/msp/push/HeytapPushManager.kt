// Stand-in for OPPO's Heytap push (com.heytap.msp.push, not served): no push service; records the set-up.
package com.heytap.msp.push

import android.content.Context

object HeytapPushManager {
    var isInitialized = false
        private set

    fun init(context: Context, debug: Boolean) {
        isInitialized = true
    }
}
