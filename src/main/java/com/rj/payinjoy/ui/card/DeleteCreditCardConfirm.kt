/*
 * Runs after the user answers the delete prompt for one card in MyCardBagFragment. On confirmation
 * it shows progress and sends the delete request through an id proxy. The success and failure
 * handlers get this object so they can reach the fragment.
 */
package com.rj.payinjoy.ui.card

import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.argument.DeleteCreditCardReq
import com.rj.payinjoy.domain.model.BankCardInfo
import com.rj.payinjoy.util.StyleHelper

internal class DeleteCreditCardConfirm(val fragment: MyCardBagFragment, private val position: Int, private val card: BankCardInfo) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        // A false answer does nothing, so no progress is shown and no request is sent.
        if (confirmed) {
            StyleHelper.showProgress(fragment.context)
            // The row position goes inside the request so the success handler knows which row to
            // remove.
            ProxyFactory.createIdProxy<DeleteCreditCardReq, String>(DeleteCreditCardCall).onSuccess(DeleteCreditCardSuccess(this)).onFailed(DeleteCreditCardFailure(this)).request(DeleteCreditCardReq(position, card.cardNo))
        }
    }
}
