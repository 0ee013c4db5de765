/*
 * Runs the create-label screen. It loads CreateLabelInitData from API.LOGIC keyed by an optional
 * label name read from the fragment arguments, then posts that data back to create the label. A
 * non-empty name puts the callback into only-check mode. On success the server's message is
 * toasted and the activity finishes.
 */
package com.rj.payinjoy.ui.devices

import android.content.Intent
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.CreateLabelInitData
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.util.ToastUtil
import io.reactivex.Observable

class CreateLabelFragment : CommonFragmentPresenter<CreateLabelDelegate, CreateLabelDelegate.Callback, String, CreateLabelInitData, CreateLabelInitData>() {


    companion object {
        /**
         * A null name reads back as empty, which leaves the page in create mode.
         */
        fun setPageMode(intent: Intent, labelName: String?) {
            intent.putExtra(KEY_PAGE_MODE_ONLY_CHECK_LABEL_NAME, labelName)
        }

        private const val KEY_PAGE_MODE_ONLY_CHECK_LABEL_NAME = "key_page_mode_only_check"
    }

    /**
     * Lazy, so the arguments are read on first use. A missing key gives an empty id.
     */
    override val initialRequestId: String by lazy {
        arguments?.getString(KEY_PAGE_MODE_ONLY_CHECK_LABEL_NAME) ?: ""
    }

    override fun getApiObservable(id: String): Observable<CreateLabelInitData> {
        return API.LOGIC.getCreateLabelInitData(id)
    }

    override val viewCallback: CreateLabelDelegate.Callback by lazy {
        CreateLabelDelegateCallback(initialRequestId.isNotEmpty())
    }

    private inner class CreateLabelDelegateCallback(override val isOnlyCheckMode: Boolean) : CommonDelegateCallbackImpl(), CreateLabelDelegate.Callback {
        override fun onCreateLabel() {
            // initialData must already be loaded, or the !! throws.
            ProxyFactory.createIdProxy { initData: CreateLabelInitData -> API.LOGIC.createLabel(initData) }.progress(context).onSuccess { _: CreateLabelInitData, data: String ->
                ToastUtil.showShortToast(data)
                finishActivity()
            }.request(initialData!!)
        }
    }
}
