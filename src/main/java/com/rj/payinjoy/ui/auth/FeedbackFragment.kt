/*
 * Hosts the feedback screen. It reads a FeedBackDeCoupler from its arguments and hands it to the
 * view through its callback. On submit, it checks the text with the decoupler, then sends it
 * through a progress-showing request built from the decoupler's observable; on success, it toasts
 * the reply and finishes the activity.
 */
package com.rj.payinjoy.ui.auth

import android.content.Intent

import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.decoupler.FeedBackDeCoupler
import com.rj.payinjoy.ui.base.presenter.BaseFragmentPresenter
import com.rj.payinjoy.util.ToastUtil

class FeedbackFragment : BaseFragmentPresenter<FeedbackDelegate, FeedbackDelegate.Callback>() {

    /**
     * Resolved on first use; it throws NullPointerException when the arguments hold no
     * FeedBackDeCoupler under the key, and requireArguments throws when there are no arguments.
     */
    private val deCoupler: FeedBackDeCoupler by lazy {
        val argumentsDeCoupler = requireArguments().getSerializable(KEY_FEEDBACK_DE_COUPLER)
        (if (argumentsDeCoupler is FeedBackDeCoupler) {
            argumentsDeCoupler
        } else {
            null
        }) ?: throw NullPointerException("You must set the DeCoupler!")
    }

    companion object {

        private const val KEY_FEEDBACK_DE_COUPLER = "key_feedback_de_coupler"

        fun setDeCoupler(intent: Intent, deCoupler: FeedBackDeCoupler) {
            intent.putExtra(KEY_FEEDBACK_DE_COUPLER, deCoupler)
        }

    }


    override val viewCallback: FeedbackDelegate.Callback by lazy {
        FeedbackDelegateCallback(deCoupler)
    }

    inner class FeedbackDelegateCallback(override val deCoupler: FeedBackDeCoupler) : FeedbackDelegate.Callback {

        override fun onFeedback(issues: String) {
            val checkMessage = deCoupler.onCheckRequestId(issues)
            // A non-empty message means the text is rejected; it is shown, and no request is made.
            if (checkMessage.isNotEmpty()) {
                ToastUtil.showShortToast(checkMessage)
                return
            }

            val idProxy = ProxyFactory.createIdProxy<String, String> {
                deCoupler.getApiObservable(it)
            }

            idProxy.progress(context)
                    .onSuccess { _, data ->
                        ToastUtil.showShortToast(data)
                        finishActivity()
                    }.request(issues)

        }
    }


}
