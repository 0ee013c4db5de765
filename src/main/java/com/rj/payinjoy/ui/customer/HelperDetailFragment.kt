/*
 * Fetches one helper detail by id through API.LOGIC and hands the resulting string to
 * HelperDetailDelegate. setHelperId writes the id as an Intent extra under KEY_HELPER_ID, and
 * initialRequestId reads that same key from the fragment's arguments.
 */
package com.rj.payinjoy.ui.customer

import android.content.Intent
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import io.reactivex.Observable

class HelperDetailFragment: CommonFragmentPresenter<HelperDetailDelegate, HelperDetailDelegate.Callback, String, String, String>() {
    private inner class HelperDetailDelegateCallback: CommonDelegateCallbackImpl(), HelperDetailDelegate.Callback

    companion object {
        private const val KEY_HELPER_ID = "key_helper_id"

        fun setHelperId(intent: Intent, helperId: String) {
            intent.putExtra(KEY_HELPER_ID, helperId)
        }
    }

    override fun getApiObservable(id: String): Observable<String> {
        return API.LOGIC.getHelperDetailById(id)
    }

    override val initialRequestId: String by lazy {
        // Because this is lazy, the read happens on first access. A missing id throws
        // NullPointerException there instead of sending a request with null.
        requireArguments().getString(KEY_HELPER_ID) ?: throw NullPointerException("The helperId must not be null!")
    }

    override val viewCallback: HelperDetailDelegate.Callback by lazy { HelperDetailDelegateCallback() }
}
