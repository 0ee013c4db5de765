/*
 * Receives the position and bank picked from a list, returns early on a null bank, and otherwise
 * hands the bank to the fragment's view delegate through setBank. The position is not used.
 */
package com.rj.payinjoy.ui.card

import com.rj.payinjoy.domain.model.BankInfo

class OnSelectBankAction(private val callback: AddCreditCardFragment.AddCreditCardDelegateCallback) : (Int, BankInfo?) -> Unit {
    override fun invoke(index: Int, bank: BankInfo?) {
        if (null == bank) {
            return
        }
        callback.fragment.viewDelegate?.setBank(bank)
    }
}
