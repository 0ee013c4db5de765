/*
 * Handles a failed card change by showing the exception's displayMessage as a short toast.
 */
package com.rj.payinjoy.ui.card

import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.util.ToastUtil

internal object ModifyBankCardFailure : (ApiException) -> Unit {
    override fun invoke(t: ApiException) {
        ToastUtil.showShortToast(t.displayMessage)
    }
}
