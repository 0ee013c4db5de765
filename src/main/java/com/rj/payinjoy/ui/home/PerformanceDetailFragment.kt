/*
 * Loads and shows the performance figures for one period inside the wrapper's pager.
 * createInstance stores the period type in the arguments. On first access, initialRequestId builds
 * a PerformanceDetailReq from that type and an optional time string. The callback then hands the
 * request's date to the delegate as targetTime, and getApiObservable sends the request through
 * API.LOGIC.
 */
package com.rj.payinjoy.ui.home

import android.content.Intent
import android.os.Bundle

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.PerformanceDetailReq
import com.rj.payinjoy.domain.model.PerformanceDetailResp
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter

import io.reactivex.Observable

class PerformanceDetailFragment :
    CommonFragmentPresenter<PerformanceDetailDelegate, PerformanceDetailDelegate.Callback, PerformanceDetailReq, PerformanceDetailResp, PerformanceDetailResp>() {

    companion object {
        private const val KEY_PERFORMANCE_DETAIL_TYPE = "key_performance_detail_type"
        private const val KEY_TARGET_TIME = "key_target_time"

        fun createInstance(type: Int) = PerformanceDetailFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_PERFORMANCE_DETAIL_TYPE, type)
            }
        }

        fun setTime(intent: Intent, time: String) {
            intent.putExtra(KEY_TARGET_TIME, time)
        }
    }

    /**
     * requireArguments throws IllegalStateException when no arguments are set; a missing time key
     * yields null, which the delegate treats as a hidden time label.
     */
    override val initialRequestId by lazy {
        PerformanceDetailReq(
            requireArguments().getInt(KEY_PERFORMANCE_DETAIL_TYPE),
            requireArguments().getString(KEY_TARGET_TIME)
        )
    }
    override val viewCallback: PerformanceDetailDelegate.Callback by lazy { PerformanceDetailDelegateCallback(initialRequestId.date) }

    private inner class PerformanceDetailDelegateCallback(override val targetTime: String?) :
        CommonDelegateCallbackImpl(), PerformanceDetailDelegate.Callback

    override fun getApiObservable(id: PerformanceDetailReq): Observable<PerformanceDetailResp> = API.LOGIC.getPerformanceDetail(id)
}
