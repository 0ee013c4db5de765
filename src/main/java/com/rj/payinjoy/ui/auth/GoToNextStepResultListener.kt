package com.rj.payinjoy.ui.auth

import android.app.Activity.RESULT_CANCELED
import com.rj.payinjoy.util.ToastUtil

class GoToNextStepResultListener(private val callback: NetInAuthInfoEditFragment.NetInAuthInfoEditDelegateCallback) : (
	Int, String?) -> Unit {
	
	/**
	 * RESULT_CANCELED closes the activity. Any other code shows the message as a toast when it is
	 * present.
	 */
	override fun invoke(code: Int, message: String?) {
		if (code == RESULT_CANCELED)
			callback.fragment.finishActivity()
		else {
			if (message.isNullOrEmpty()) {
				callback.fragment.viewDelegate?.removeAllClickListener()
			} else ToastUtil.showShortToast(message)
		}
	}
}
