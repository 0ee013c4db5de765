// Stand-in for Megvii's MegLive SDK (com.megvii.meglive_sdk.listener): hears how the face verification went.
package com.megvii.meglive_sdk.listener

fun interface DetectCallback {
    fun onDetectFinish(token: String, errorCode: Int, errorMessage: String, data: String)
}
