/*
 * Fills the commodity page from setInitialData, reaching the views by their ids in the fragment
 * layout. The only click it registers is the buy button, which it forwards to Callback.onGoBuy.
 */
package com.rj.payinjoy.ui.shop

import android.view.View
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.formatToReal
import com.rj.payinjoy.domain.model.CommodityDetailResp
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.netWork
import kotlinx.android.synthetic.main.fragment_commodity_detail.*

/**
 * 商品详情: the commodity's picture, name, description, specs and price, and the buy button.
 */
class CommodityDetailDelegate : CommonViewDelegate<CommodityDetailDelegate.Callback, CommodityDetailResp>() {

    override val rootLayoutId: Int = R.layout.fragment_commodity_detail

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        // Only btnGoBuy is registered, and its clicks arrive in onViewClick.
        bindClickEvent(btnGoBuy)
    }

    override fun setInitialData(data: CommodityDetailResp) {
        // Uses netWork's defaults: no error or placeholder drawable, and caching on.
        ivCommodityImage.netWork(data.image)
        tvCommodityName.text = data.goodsName
        tvCommodityDesc.text = data.goodsDesc
        tvCommoditySpecs.text = data.goodsSpecs
        // The price is formatted by formatToReal and given a yuan sign prefix.
        tvCommodityPrice.text = "￥${data.price.formatToReal()}"
    }

    override fun onViewClick(v: View) {
        // super runs first, so the base class still handles the click.
        super.onViewClick(v)
        if (v.id == R.id.btnGoBuy) viewCallback.onGoBuy()
    }

    interface Callback : CommonViewDelegateCallback {
        fun onGoBuy()
    }
}
