/*
 * Error callback for a quick-pay request that ignores the request and shows the exception's
 * displayMessage as a short toast.
 */
package com.rj.payinjoy.ui.product

import com.rj.payinjoy.domain.argument.QuickPayReq
import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.util.ToastUtil

// 申请收款Error回调
internal object QuickPayErrorHandler : (QuickPayReq, ApiException) -> Unit {
    override fun invoke(req: QuickPayReq, e: ApiException) {
        ToastUtil.showShortToast(e.displayMessage)
    }
}
