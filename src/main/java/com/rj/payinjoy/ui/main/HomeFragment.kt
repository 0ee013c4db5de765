/*
 * Runs the home screen. It loads home data through the base presenter's request-id flow, with
 * API.LOGIC.getHome as the source, and stops the delegate's refresh state whether the load
 * succeeds or fails. It routes delegate callbacks to navigation. Cash-out is checked in order: the
 * server's get-cash condition, then location permission, then a location fix, then the amount
 * against the product's limits. A ProductViewModel scoped to the activity feeds the selected
 * product to the delegate.
 */
package com.rj.payinjoy.ui.main

import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ActionParameter
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.domain.formatToDollar
import com.rj.payinjoy.domain.formatToReal
import com.rj.payinjoy.domain.model.AuthStatus
import com.rj.payinjoy.domain.model.HomeResp
import com.rj.payinjoy.domain.model.ProductInfo
import com.rj.payinjoy.domain.mudeltype.GetCashCondition
import com.rj.payinjoy.tools.LocationHelper
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.ui.main.vm.ProductViewModel
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil

import io.reactivex.Observable

class HomeFragment : CommonFragmentPresenter<HomeDelegate, HomeDelegate.Callback, Any, HomeResp, HomeResp>() {

    /**
     * This is assigned in onActivityCreated. Calling onGetCashWithProduct before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var locationHelper: LocationHelper

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Using the activity as the scope shares this ViewModel with the host activity and any
        // fragment that asks for it with the same owner.
        locationHelper = LocationHelper(requireActivity())
        // The product MainActivity was opened with is picked on the home page.
        ViewModelProvider(requireActivity()).get(ProductViewModel::class.java).product.observe(viewLifecycleOwner) {
            // viewDelegate is nullable, so a product emitted while it is null is dropped, not
            // queued.
            viewDelegate?.selectProduct(it)
        }
    }

    override fun getApiObservable(id: Any): Observable<HomeResp> {
        // The id is ignored, so every request id loads the same home data.
        return API.LOGIC.getHome()
    }

    override fun onInterceptLoadFailed(id: Any, act: ActionParameter, e: ApiException): Boolean {
        // Both load outcomes reset refresh before deferring to the base class, so the refresh
        // indicator stops on success and failure alike.
        viewDelegate?.resetRefresh()
        return super.onInterceptLoadFailed(id, act, e)
    }

    override fun onInterceptLoadSuccess(id: Any, act: ActionParameter, d: HomeResp): Boolean {
        viewDelegate?.resetRefresh()
        return super.onInterceptLoadSuccess(id, act, d)
    }

    override fun getSetupMode(): Int {
        return 18
    }

    override fun getWindowSoftInputModeFlags(): Int {
        // ADJUST_NOTHING keeps the layout from resizing when the keyboard opens, and
        // STATE_ALWAYS_HIDDEN hides the keyboard when the window gains focus.
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
    }

    /**
     * Lazy, so the callback is only built on first access.
     */
    override val viewCallback: HomeDelegate.Callback by lazy { HomeDelegateCallback() }

    override val initialRequestId: Any = defaultAny

    private inner class HomeDelegateCallback : CommonDelegateCallbackImpl(), HomeDelegate.Callback {

        override fun onGetCash(productInfo: ProductInfo, amount: Double?) {
            onGetCashWithProduct(productInfo, amount)
        }

        override fun onImageBannerPageClick(bannerUrl: String?) {
            // A null or empty banner URL does nothing.
            if (!bannerUrl.isNullOrEmpty()) {
                Navigator.jumpToCommonWeb(requireActivity(), bannerUrl)
            }
        }

        override fun onCheckTradeDetail() {
            // Nothing happens unless home data has loaded, tradeInfo is present and
            // haveTradeDetail is true.
            initialData?.let {
                it.tradeInfo?.let {
                    if (it.haveTradeDetail) {
                        Navigator.jumpToTradeBillListPage(requireActivity())
                    }
                }
            }
        }

        override fun goToFeedback() {
            Navigator.jumpToFeedbackPage(requireActivity())
        }
    }

    fun onGetCashWithProduct(productInfo: ProductInfo, amount: Double?) {
        // Every outcome below hides this progress indicator before showing a message or
        // navigating. The location path hides it only once the location callback fires.
        StyleHelper.showProgress(context)
        ProxyFactory.createProxy { API.AUTH.checkGetCashCondition() }
                .onSuccess { condition ->
                    when (condition) {
                        GetCashCondition.NOT_AUTH -> {
                            StyleHelper.hideProgress(context)
                            StyleHelper.showModalCenterToast(requireActivity(), "您还没有通过入网认证") {
                                // A condition without an authStatus falls back to NOT_AUTH.
                                Navigator.jumpToAuthenticationPageByStatus(requireActivity(), condition.authStatus
                                        ?: AuthStatus.NOT_AUTH)
                            }
                        }
                        GetCashCondition.HAVE_NO_CREDIT_CARD -> {
                            StyleHelper.hideProgress(context)
                            StyleHelper.showModalCenterToast(requireActivity(), "请绑定交易信用卡") {
                                Navigator.jumpToAddCreditCardPage(requireActivity())
                            }
                        }
                        else -> {
                            // Any condition other than the two above is allowed to continue to the
                            // location and amount checks.
                            if (locationHelper.hasPermissions()) {
                                locationHelper.getLocation { city, error ->
                                    StyleHelper.hideProgress(context)
                                    // An error that is null or empty counts as a successful
                                    // location fix.
                                    if (error.isNullOrEmpty()) {
                                        if (amount == null) {
                                            ToastUtil.showShortToast("请输入收款金额")
                                        } else {
                                            // The limits are inclusive. With minAmount 100 and
                                            // maxAmount 5000, 50 and 6000 are rejected, while 100
                                            // and 5000 both go on to the get-cash page.
                                            if (amount < productInfo.minAmount) {
                                                ToastUtil.showShortToast("收款金额小于最低限额" + productInfo.minAmount.formatToReal() + "元，请重新输入。")
                                            } else {
                                                if (amount > productInfo.maxAmount) {
                                                    ToastUtil.showShortToast("收款金额超过最高限额" + productInfo.maxAmount.formatToReal() + "元，请重新输入。")
                                                } else {
                                                    // The city is force-unwrapped here, so a null city
                                                    // with no error throws NullPointerException.
                                                    Navigator.jumpToGetCashPage(requireActivity(), amount, city!!, productInfo.productNo)
                                                }
                                            }
                                        }
                                    } else {
                                        StyleHelper.showModalCenterToast(requireActivity(), "定位失败，请稍后再试。")
                                    }
                                }
                            } else {
                                StyleHelper.hideProgress(context)
                                StyleHelper.showModalCenterToast(requireActivity(), "请开启定位") {
                                    // The permission request sits in the lambda given to the
                                    // toast, not in the code here.
                                    locationHelper.applyPermissions()
                                }
                            }
                        }
                    }
                }
                .onFailed {
                    StyleHelper.hideProgress(context)
                    ToastUtil.showShortToast(it.displayMessage)
                }.request()
    }

}
