/*
 * Loads the detail of one order by its order number and lets the user pay for it through the
 * Alipay SDK. setOrderNo stores the number in an Intent, and it is read back from the fragment
 * arguments as initialRequestId. onPay uses the same number to fetch payment info and run the
 * payment. It reloads the detail on success and shows a toast on failure.
 */
package com.rj.payinjoy.ui.shop

import android.content.Intent
import com.alipay.sdk.app.PayTask
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.domain.emptyToNull
import com.rj.payinjoy.domain.model.OrderDetailResp
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.util.ToastUtil
import io.reactivex.Observable

class OrderDetailFragment :
    CommonFragmentPresenter<OrderDetailDelegate, OrderDetailDelegate.Callback, String, OrderDetailResp, OrderDetailResp>() {
    companion object{
        private const val KEY_ORDER_NO = "key_order_no"
        fun setOrderNo(intent: Intent,orderNo:String) {
           intent.putExtra(KEY_ORDER_NO,orderNo)
        }
    }

    override val viewCallback: OrderDetailDelegate.Callback by lazy { OrderDetailDelegateCallback() }

    /**
     * Falls back to "" when the key is absent; requireArguments throws if no arguments are set.
     */
    override val initialRequestId by lazy { requireArguments().getString(KEY_ORDER_NO) ?: "" }

    override fun getApiObservable(id: String): Observable<OrderDetailResp> {
        return API.LOGIC.getOrderDetail(id)
    }

    inner class OrderDetailDelegateCallback :
        OrderDetailDelegate.Callback, CommonDelegateCallbackImpl() {
        /**
         * Chains getOrderInfo into the payment for the current order number. On success,
         * refreshData reloads the detail so that the new status and pay-button visibility appear.
         * On failure, the exception's displayMessage is shown in a toast.
         */
        override fun onPay() {
            ProxyFactory.createIdProxy { id: String ->
                API.LOGIC.getOrderInfo(id)
                    .map { result ->
                        val resultMap =
                            PayTask(requireActivity()).payV2(result.orderInfo, true)
                        // Only resultStatus "9000" yields true. Any other status throws an
                        // ApiException with the memo, or with fallback text when the memo is null
                        // or empty.
                        when (resultMap["resultStatus"]) {
                            "9000" -> {
                                true
                            }
                            else -> {
                                throw ApiException(-1, resultMap["memo"]?.emptyToNull() ?: "未知错误")
                            }
                        }
                    }
            }.progress(context)
                .onSuccess { _, _ ->
                    refreshData()
                }.onFailed { _, e ->
                    ToastUtil.showShortToast("付款失败：${e.displayMessage}")
                }.request(initialRequestId)
        }

    }
}
