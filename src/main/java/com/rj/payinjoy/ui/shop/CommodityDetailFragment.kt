/*
 * Shows one commodity's detail: the base presenter loads it through getApiObservable with the id
 * read from the fragment arguments, and the buy action forwards the loaded detail to the order
 * page.
 */
package com.rj.payinjoy.ui.shop

import android.content.Intent
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.CommodityDetailResp
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import io.reactivex.Observable

/**
 * 商品详情
 */
class CommodityDetailFragment: CommonFragmentPresenter<CommodityDetailDelegate, CommodityDetailDelegate.Callback, Long, CommodityDetailResp, CommodityDetailResp>() {
    companion object {

        private const val KEY_COMMODITY_ID = "key_commodity_id"

        fun setCommodityId(intent: Intent, commodityId: Long) {
            intent.putExtra(KEY_COMMODITY_ID, commodityId)
        }
    }


    /**
     * Read once on first access; Bundle.getLong yields 0 when the key is absent.
     */
    override val initialRequestId: Long by lazy { requireArguments().getLong(KEY_COMMODITY_ID) }

    private inner class CommodityDetailDelegateCallback:
        CommonDelegateCallbackImpl(), CommodityDetailDelegate.Callback {

        override fun onGoBuy() {
            // Does nothing until the detail has loaded and initialData is set.
            initialData?.let { Navigator.jumpToCreateOrderPage(requireActivity(), it) }
        }
    }


    override val viewCallback: CommodityDetailDelegate.Callback by lazy { CommodityDetailDelegateCallback() }

    override fun getApiObservable(id: Long): Observable<CommodityDetailResp> {
        return API.LOGIC.getCommodityDetail(id)
    }

}
