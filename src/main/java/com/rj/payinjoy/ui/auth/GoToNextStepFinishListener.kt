/*
 * Closes the fragment's activity only when the next step reports RESULT_OK; any other result code
 * does nothing.
 */
package com.rj.payinjoy.ui.auth

import android.app.Activity.RESULT_OK

class GoToNextStepFinishListener(private val callback: NetInAuthInfoEditFragment.NetInAuthInfoEditDelegateCallback) : Function1<Int, Unit> {
	
	override fun invoke(result: Int) {
		if (result == RESULT_OK)
			callback.fragment.finishActivity()
	}
}
