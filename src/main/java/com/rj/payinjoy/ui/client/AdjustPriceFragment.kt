/*
 * Screen for adjusting a member's prices. The member id and the AdjustPriceAction come from the
 * fragment arguments under the keys that setMemberId writes. Both are passed to
 * getAdjustPriceInitData to load the items that AdjustPriceDelegate shows. On commit, the loaded
 * item list, edited in place by the delegate, is sent to adjustPrice behind a progress indicator.
 * The returned string is shown as a success toast and the activity is closed.
 */
package com.rj.payinjoy.ui.client

import android.content.Intent
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.AdjustPriceItem
import com.rj.payinjoy.domain.mudeltype.AdjustPriceAction
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.util.ToastUtil
import io.reactivex.Observable

class AdjustPriceFragment : CommonFragmentPresenter<AdjustPriceDelegate, AdjustPriceDelegate.Callback, Long, List<AdjustPriceItem>, List<AdjustPriceItem>>() {

    private val adjustPriceAction: AdjustPriceAction by lazy {
        // The cast throws if the argument is missing or has another type.
        requireArguments().getSerializable(KEY_ADJUST_PRICE_ACTION) as AdjustPriceAction
    }

    override val viewCallback: AdjustPriceDelegate.Callback by lazy {
        AdjustPriceDelegateCallback()
    }

    override fun getApiObservable(memberId: Long): Observable<List<AdjustPriceItem>> {
        return API.LOGIC.getAdjustPriceInitData(memberId, adjustPriceAction)
    }

    /**
     * The member id is the key for the initial load, and adjustPrice reuses it through this
     * property.
     */
    override val initialRequestId: Long get() {
        return memberId
    }

    private val memberId by lazy {
        requireArguments().getLong(KEY_MEMBER_ID)
    }

    inner class AdjustPriceDelegateCallback : CommonDelegateCallbackImpl(), AdjustPriceDelegate.Callback {
        override fun onCommit() {
            ProxyFactory.createIdProxy<List<AdjustPriceItem>, String> {
                API.LOGIC.adjustPrice(initialRequestId, adjustPriceAction, it)
            }
                    .progress(context)
                    .onSuccess { _, data ->
                        ToastUtil.showSuccessToast(data)
                        finishActivity()
                    }
                    .request(initialData!!)
        }
    }


    companion object {
        private const val KEY_MEMBER_ID = "key_member_id"
        private const val KEY_ADJUST_PRICE_ACTION = "key_adjust_price_action"

        /**
         * Writes both values that the fragment later reads lazily from its arguments, so both must
         * be present.
         */
        fun setMemberId(intent: Intent, memberId: Long, action: AdjustPriceAction) {
            intent.putExtra(KEY_MEMBER_ID, memberId)
            intent.putExtra(KEY_ADJUST_PRICE_ACTION, action)
        }
    }

}
