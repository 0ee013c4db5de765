/*
 * Passes the picked opening bank's name and code to the view delegate; a null pick is ignored and
 * the index is not read.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.domain.model.BankInfo

class OpeningBankSelectHandler(private val callback: NetInAuthInfoEditFragment.NetInAuthInfoEditDelegateCallback) :
	(
	Int, BankInfo?) -> Unit {
	
	override fun invoke(index: Int, info: BankInfo?) {
		info?.let {
			callback.fragment.viewDelegate?.setOpeningBank(it.bankName, it.bankCode)
		}
	}
}
