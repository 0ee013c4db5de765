/*
 * Handles a card-picker result: resultCode is ignored, and a non-null card goes to the callback
 * fragment's onBankCardSelected, while a null card does nothing.
 */
package com.rj.payinjoy.ui.product

import com.rj.payinjoy.domain.model.BankCard

// 选中信用卡回调
internal class CreditCardSelectionHandler(private val callback: GetCashFragment.GetCashDelegateCallback) :
    (Int, BankCard?) -> Unit {
    override fun invoke(resultCode: Int, card: BankCard?) {
        card?.run { callback.fragment.onBankCardSelected(this) }
    }
}
