package com.rj.payinjoy.data.util

import android.util.Log

/**
 * The app's log: android.util.Log under "<devName>:<tag>"; debug lines only in debug builds.
 */
object LogHelper {
    private var devName = ""
    private var isDebug = false

    val system = Logger()

    fun init(devName: String, isDebug: Boolean) {
        this.devName = devName
        this.isDebug = isDebug
    }

    class Logger internal constructor() {
        fun i(tag: String, msg: String) {
            Log.i("$devName:$tag", msg)
        }

        fun d(tag: String, msg: String) {
            if (isDebug) Log.d("$devName:$tag", msg)
        }
    }
}
