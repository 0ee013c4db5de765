/*
 * Turns a four-level address pick into the running address: the first three level names are joined
 * into one label, and the fourth level is not read.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.domain.model.Dict

class RunningAddressSelectHandler(private val callback: NetInAuthInfoEditFragment.NetInAuthInfoEditDelegateCallback) :
	(
	Dict, Dict, Dict, Dict?) -> Unit {
	override fun invoke(l1: Dict, l2: Dict, l3: Dict, l4: Dict?) {
		callback.fragment.viewDelegate?.setRunningAddress("${l1.name}${l2.name}${l3.name}", l1.id, l2.id, l3.id)
	}
}
