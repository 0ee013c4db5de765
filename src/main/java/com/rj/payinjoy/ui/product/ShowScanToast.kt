/*
 * Shows the result string as a short toast; the scanned input is ignored.
 */
package com.rj.payinjoy.ui.product

import com.rj.payinjoy.util.ToastUtil

internal object ShowScanToast : (String, String) -> Unit {

    override fun invoke(scanned: String, data: String) {
        ToastUtil.showShortToast(data)
    }

}
