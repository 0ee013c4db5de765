/*
 * Handles a successful card deletion: it hides the progress indicator and removes the row at the
 * position carried in the request.
 */
package com.rj.payinjoy.ui.card

import com.rj.payinjoy.domain.argument.DeleteCreditCardReq
import com.rj.payinjoy.util.StyleHelper

internal class DeleteCreditCardSuccess(private val owner: DeleteCreditCardConfirm) : (DeleteCreditCardReq, String) -> Unit {
    override fun invoke(id: DeleteCreditCardReq, data: String) {
        StyleHelper.hideProgress(owner.fragment.context)
        // If viewDelegate is null, no row is removed.
        owner.fragment.viewDelegate?.removeItem(id.position)
    }
}
