/*
 * Stores the commit result on the fragment before moving on, so the result is already saved when
 * the next step starts; the submitted info is not read.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.domain.model.NetInAuthInfo
import com.rj.payinjoy.domain.model.NetInAuthResult

class CommitResultHandler(private val callback: NetInAuthInfoEditFragment.NetInAuthInfoEditDelegateCallback) : (
	NetInAuthInfo, NetInAuthResult) -> Unit {
	
	override fun invoke(info: NetInAuthInfo, data: NetInAuthResult) {
		callback.fragment.commitResult = data
		callback.goToNextStep(data)
	}
}
