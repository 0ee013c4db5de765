/*
 * Handles a failed card deletion: it hides the progress indicator shown by DeleteCreditCardConfirm
 * and shows the error's displayMessage as a short toast, leaving the card list unchanged.
 */
package com.rj.payinjoy.ui.card

import com.rj.payinjoy.domain.argument.DeleteCreditCardReq
import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil

internal class DeleteCreditCardFailure(private val owner: DeleteCreditCardConfirm) : (DeleteCreditCardReq, ApiException) -> Unit {
    override fun invoke(id: DeleteCreditCardReq, error: ApiException) {
        StyleHelper.hideProgress(owner.fragment.context)
        ToastUtil.showShortToast(error.displayMessage)
    }
}
