// Stand-in for Megvii's MegLive face verification SDK (com.megvii.meglive_sdk, not served; a camera
// and Megvii's server): no server is called, whatever host is given. The result comes from the Java
// system property megvii.result: pass (default), fail or timeout.
package com.megvii.meglive_sdk.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.megvii.meglive_sdk.listener.DetectCallback
import com.megvii.meglive_sdk.listener.PreCallback

class MegLiveManager private constructor() {
    private val mainThread = Handler(Looper.getMainLooper())
    private var bizToken = ""

    /** Gets ready for the token's verification: code 1000 unless the token is empty. */
    fun preDetect(context: Context, bizToken: String, language: String?, host: String, callback: PreCallback) {
        this.bizToken = bizToken
        callback.onPreStart()
        mainThread.post {
            if (bizToken.isEmpty()) callback.onPreFinish(bizToken, ERROR_BIZ_TOKEN, "biz token is empty")
            else callback.onPreFinish(bizToken, OK, "")
        }
    }

    /** Verifies the face: 1000 with the verification data on pass, 9000 on timeout, else 3000. */
    fun startDetect(callback: DetectCallback) {
        val token = bizToken
        mainThread.post {
            when (System.getProperty("megvii.result", "pass")) {
                "pass" -> callback.onDetectFinish(token, OK, "", "{\"biz_token\":\"$token\",\"result\":\"pass\"}")
                "timeout" -> callback.onDetectFinish(token, TIMEOUT, "timeout", "")
                else -> callback.onDetectFinish(token, FAILED, "liveness failed", "")
            }
        }
    }

    companion object {
        private const val OK = 1000
        private const val ERROR_BIZ_TOKEN = 2000
        private const val FAILED = 3000
        private const val TIMEOUT = 9000
        private val instance = MegLiveManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
