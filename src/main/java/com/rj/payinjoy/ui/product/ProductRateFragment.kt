/*
 * Presenter for the product fee-rate screen. The common base loads a ProductRateResp from
 * getProductRateDetail and hands it to ProductRateDelegate, while the callback routes the
 * delegate's clicks to navigation. The bottom image's target depends on the loaded member type, so
 * that click needs initialData to be present.
 */
package com.rj.payinjoy.ui.product

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.ProductRateResp
import com.rj.payinjoy.domain.mudeltype.MemberType
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import io.reactivex.Observable

/**
 * 产品费率
 */
class ProductRateFragment :
    CommonFragmentPresenter<ProductRateDelegate, ProductRateDelegate.Callback, Any, ProductRateResp, ProductRateResp>() {

    /**
     * No request parameter is needed, so the base's default placeholder is used, and
     * getApiObservable ignores its id.
     */
    override val initialRequestId: Any = CommonFragmentPresenter.defaultAny

    override fun getApiObservable(id: Any): Observable<ProductRateResp> {
        return API.LOGIC.getProductRateDetail()
    }

    override val viewCallback: ProductRateDelegate.Callback by lazy { ProductRateDelegateCallback() }

    private inner class ProductRateDelegateCallback :
        CommonDelegateCallbackImpl(),
        ProductRateDelegate.Callback {

        override fun onTopImageClick() {
            Navigator.jumpToUserLevelPage(requireActivity())
        }

        override fun onBottomImageClick() {
            // TYPE_ONE members go to a chat with the response's helper, and every other type goes
            // to the open-proxy page. The !! throws if initialData is still null.
            if (initialData!!.memberType == MemberType.TYPE_ONE) {
                Navigator.jumpToChatPage(requireActivity(), initialData!!.helper)
            } else {
                Navigator.jumpToOpenProxyPage(requireActivity())
            }
        }

        override fun onJumpToArrivalSettingsPage() {
            Navigator.jumpToArrivalSettingsPage(requireActivity())
        }
    }
}
