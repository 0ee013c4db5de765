/*
 * Loads the proxy policy data for ProxyPolicyDelegate and implements its buy callback. The
 * callback fetches payment arguments, runs an Alipay payment and, on success, reloads the screen
 * through refreshData.
 */
package com.rj.payinjoy.ui.home

import com.alipay.sdk.app.PayTask
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.domain.emptyToNull
import com.rj.payinjoy.domain.model.ProxyPolicyResp
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import io.reactivex.Observable

class ProxyPolicyFragment : CommonFragmentPresenter<ProxyPolicyDelegate, ProxyPolicyDelegate.Callback, Any, ProxyPolicyResp, ProxyPolicyResp>() {

    /**
     * getApiObservable ignores the id, so this value does not change which data loads.
     */
    override val initialRequestId = defaultAny

    override val viewCallback: ProxyPolicyDelegate.Callback by lazy {
        object : CommonDelegateCallbackImpl(), ProxyPolicyDelegate.Callback {
            override fun onBuyVip() {
                // The proxy receives its product id from request() below, 2 for a manager role and
                // otherwise 1, and fetches the payment arguments for that id.
                ProxyFactory.createIdProxy { productId: Int ->
                    API.LOGIC
                        .getPayArg(productId)
                        .map { arg ->
                            val result = PayTask(requireActivity()).payV2(arg.orderInfo, true)
                            // Alipay reports a successful payment with status "9000".
                            if (result["resultStatus"] == "9000") {
                                true
                            } else {
                                // Any other status fails the chain with code -1 and the Alipay
                                // memo, or 未知错误 when the memo is missing or empty.
                                throw ApiException(-1, result["memo"]?.emptyToNull() ?: "未知错误")
                            }
                        }
                }
                    .onSuccess { _, _ ->
                        refreshData()
                    }
                    .request(if (AppModule.isManagerRole()) 2 else 1)
            }
        }
    }

    override fun getApiObservable(id: Any): Observable<ProxyPolicyResp> =
        API.LOGIC.getProxyPolicyData()
}
