/*
 * On a successful bank-card bind, opens the auth result page with AUTH_SUCCESS and then closes the
 * current activity.
 */
package com.rj.payinjoy.ui.card

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.domain.argument.BindBankCardReq
import com.rj.payinjoy.domain.model.AuthResult

class BindBankCardSuccessAction(private val callback: BindBankCardFragment.BindBankCardDelegateCallback)
    : (BindBankCardReq, String) -> Unit {
    override fun invoke(req: BindBankCardReq, result: String) {
        // The result page is started from the fragment's activity before finishActivity ends it.
        Navigator.jumpToAuthResultPage(callback.fragment.requireActivity(), AuthResult.AUTH_SUCCESS)
        callback.fragment.finishActivity()
    }
}
