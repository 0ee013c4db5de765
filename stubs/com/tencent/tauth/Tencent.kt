// Stand-in for Tencent's QQ open SDK (com.tencent.tauth, not served): records the privacy consent.
package com.tencent.tauth

object Tencent {
    var isPermissionGranted = false
        private set

    @JvmStatic
    fun setIsPermissionGranted(granted: Boolean) {
        isPermissionGranted = granted
    }
}
