/*
 * Sets the running type from the third picked level alone, using its name and id; the other levels
 * are not read.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.domain.model.Dict

class RunningTypeSelectHandler(private val callback: NetInAuthInfoEditFragment.NetInAuthInfoEditDelegateCallback) :
	(Dict, Dict, Dict, Dict?) -> Unit {
	
	override fun invoke(l1: Dict, l2: Dict, l3: Dict, l4: Dict?) {
		callback.fragment.viewDelegate?.setRunningType(l3.name, l3.id)
	}
}
