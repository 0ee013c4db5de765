// Stand-in for the Alipay SDK (com.alipay.sdk; billing is not rebuilt): every payment answers unpaid,
// as a cancelled one does ("6001"). Only test code may set paid.
package com.alipay.sdk.app

import android.app.Activity

class PayTask(private val activity: Activity) {
    fun payV2(orderInfo: String, showPayLoading: Boolean): Map<String, String> =
        if (paid) mapOf("resultStatus" to "9000", "memo" to "")
        else mapOf("resultStatus" to "6001", "memo" to "用户中途取消")

    companion object {
        /** Set by tests alone. */
        @JvmStatic
        var paid = false
    }
}
