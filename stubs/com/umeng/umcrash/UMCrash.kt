// Stand-in for Umeng's crash reports (com.umeng.umcrash; the served apm AAR needs Android native
// libraries): custom logs go to the Android log instead of Umeng's server.
package com.umeng.umcrash

import android.util.Log

object UMCrash {
    fun generateCustomLog(error: String, type: String) {
        Log.e("UMCrash", "$type: $error")
    }

    fun generateCustomLog(error: Throwable, type: String) {
        Log.e("UMCrash", type, error)
    }
}
