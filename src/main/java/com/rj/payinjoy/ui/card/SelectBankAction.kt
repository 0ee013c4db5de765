package com.rj.payinjoy.ui.card

import com.rj.payinjoy.domain.model.BankInfo

/**
 * Hands a picked bank to the view delegate; a null bank or a missing delegate changes nothing, and
 * position is not read.
 */
class SelectBankAction(private val callback: BindBankCardFragment.BindBankCardDelegateCallback) : (Int, BankInfo?) -> Unit {
    override fun invoke(position: Int, bank: BankInfo?) {
        bank?.let { callback.fragment.viewDelegate?.setBank(bank) }
    }
}
