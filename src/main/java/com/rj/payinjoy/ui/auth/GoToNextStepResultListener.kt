package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.util.ToastUtil

class GoToNextStepResultListener(private val callback: NetInAuthInfoEditFragment.NetInAuthInfoEditDelegateCallback) : (
	Int, String?) -> Unit {
	
	/**
	 * A code of 0 closes the activity. Any other code shows the message as a toast when it is
	 * present.
	 */
	override fun invoke(code: Int, message: String?) {
		if (code == 0)
			callback.fragment.finishActivity()
		else {
			if (message.isNullOrEmpty()) {
				callback.fragment.viewDelegate?.removeAllClickListener()
			} else ToastUtil.showShortToast(message)
		}
	}
}
