/*
 * Handles a failed bank-card bind by opening the auth result page as failed, carrying the
 * exception's display message, then closing the current activity.
 */
package com.rj.payinjoy.ui.card

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.domain.argument.BindBankCardReq
import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.domain.model.AuthResult

class BindBankCardFailureAction(private val callback: BindBankCardFragment.BindBankCardDelegateCallback)
    : (BindBankCardReq, ApiException) -> Unit {
    override fun invoke(req: BindBankCardReq, e: ApiException) {
        // The error text is set on AUTH_FAILED before it is passed on, while the fragment's
        // activity is still available to requireActivity.
        Navigator.jumpToAuthResultPage(callback.fragment.requireActivity(), AuthResult.AUTH_FAILED.apply {
            this.message = e.displayMessage
        })
        callback.fragment.finishActivity()
    }
}
