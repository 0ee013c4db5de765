// Stand-in for the Hyphenate IM SDK (com.hyphenate, served only with Android native libraries and its IM server).
package com.hyphenate

interface EMCallBack {
    fun onSuccess()
    fun onProgress(progress: Int, status: String?)
    fun onError(code: Int, error: String?)
}
