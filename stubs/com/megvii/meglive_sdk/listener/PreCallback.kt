// Stand-in for Megvii's MegLive SDK (com.megvii.meglive_sdk.listener): hears how preDetect went.
package com.megvii.meglive_sdk.listener

interface PreCallback {
    fun onPreStart()
    fun onPreFinish(token: String, errorCode: Int, errorMessage: String)
}
