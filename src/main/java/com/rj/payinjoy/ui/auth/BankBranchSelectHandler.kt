/*
 * Passes a picked bank branch's code and name to the view delegate; a null pick leaves the form
 * unchanged.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.domain.model.BankBranchInfo

class BankBranchSelectHandler(private val callback: NetInAuthInfoEditFragment.NetInAuthInfoEditDelegateCallback) : (
	Int, BankBranchInfo?) -> Unit {
	
	override fun invoke(index: Int, info: BankBranchInfo?) {
		info?.let {
			callback.fragment.viewDelegate?.setBankBranch(it.code, it.name)
		}
	}
}
