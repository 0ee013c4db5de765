/*
 * Loads this screen's data through CommonFragmentPresenter from API.LOGIC.getUpgradeProxyInitData
 * and answers two delegate callbacks. onRecommend shows a payment dialog with the loaded agent
 * price. On confirm, it fetches pay arguments for a product id, runs an Alipay payment and reloads
 * the data when the payment succeeds. onBeProxyType3 only navigates to another page. The callback
 * is an inner class built lazily, so it reads the fragment's activity and initialData.
 */
package com.rj.payinjoy.ui.product

import com.alipay.sdk.app.PayTask
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.domain.emptyToNull
import com.rj.payinjoy.domain.model.PayArg
import com.rj.payinjoy.domain.model.UpgradeToProxyResp
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.util.StyleHelper
import io.reactivex.Observable

class UpgradeToProxyFragment : CommonFragmentPresenter<
        UpgradeToProxyDelegate,
        UpgradeToProxyDelegate.Callback,
        Any,
        UpgradeToProxyResp,
        UpgradeToProxyResp>() {

    /**
     * There is a single kind of request, so the id is defaultAny and getApiObservable ignores it.
     */
    override val initialRequestId: Any = defaultAny

    override fun getApiObservable(id: Any): Observable<UpgradeToProxyResp> {
        return API.LOGIC.getUpgradeProxyInitData()
    }

    override val viewCallback: UpgradeToProxyDelegate.Callback by lazy { UpgradeToProxyDelegateCallback() }

    private inner class UpgradeToProxyDelegateCallback : CommonDelegateCallbackImpl(),
        UpgradeToProxyDelegate.Callback {

        override fun onRecommend() {
            // The price comes from initialData, so the first load must have finished before this
            // runs.
            StyleHelper.showPaymentInfoDialog(
                requireActivity(),
                "购买代理",
                initialData!!.agentPrice
            ) {
                // The proxy supplies the product id, and the chain turns the fetched PayArg into
                // true or an ApiException. onSuccess then reloads the init data so the screen
                // shows the upgraded state.
                ProxyFactory.createIdProxy { productId: Int ->
                    API.LOGIC.getPayArg(productId).map { arg: PayArg ->
                        // Alipay reports success with result status "9000"
                        val result = PayTask(requireActivity()).payV2(arg.orderInfo, true)
                        if (result["resultStatus"] == "9000") {
                            true
                        } else {
                            // A failed payment becomes an ApiException with Alipay's memo, or the
                            // fixed fallback text when emptyToNull leaves no memo.
                            throw ApiException(-1, result["memo"]?.emptyToNull() ?: "未知错误")
                        }
                    }
                }.onSuccess { _, _ ->
                    refreshData()
                }.request(2)
            }
        }

        override fun onBeProxyType3() {
            Navigator.jumpToBeServiceProviderPage(requireActivity())
        }
    }
}
