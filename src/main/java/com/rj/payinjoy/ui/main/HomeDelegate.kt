/*
 * Fills the home screen from one HomeResp and turns taps into Callback calls. setInitialData
 * replaces the banners and the product list. products, current and pendingProduct carry the tab
 * choice across reloads. A product chosen through selectProduct before the list arrives is
 * remembered and applied when the data comes. Pull-to-refresh calls onRetry, and resetRefresh
 * stops the spinner afterwards.
 */
package com.rj.payinjoy.ui.main

import android.view.View
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.formatToDollar
import com.rj.payinjoy.domain.model.HomeResp
import com.rj.payinjoy.domain.model.ProductInfo
import com.rj.payinjoy.domain.mudeltype.ProductNo
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.ui.main.banner.HomeBannerEntry
import kotlinx.android.synthetic.main.fragment_home.*

/**
 * The user's collect-money home: banners, the amount entry with its product tabs, the trade
 * figures and the latest notice.
 */
class HomeDelegate : CommonViewDelegate<HomeDelegate.Callback, HomeResp>() {

    override val rootLayoutId: Int = R.layout.fragment_home

    private var products: List<ProductInfo> = emptyList()

    // Index into products of the selected tab. It outlives a reload and is checked against the new
    // list in setInitialData.
    private var current = 0

    /** A product asked for before the products loaded. */
    private var pendingProduct: ProductNo? = null

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        srlHomeRefresh.setOnRefreshListener { viewCallback.onRetry() }
        pivHomeProducts.setOnItemClickListener { selectIndex(it) }
        // A banner whose value is not a String is passed on as null.
        bvImageBanner.setOnPageClickListener { entry, _ -> viewCallback.onImageBannerPageClick(entry.value as? String) }
        bindClickEvent(btnGetCash, llTradeInfo, tvFeedback)
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            // Nothing happens while no products are loaded or current is out of range. A
            // non-numeric amount goes to onGetCash as null.
            R.id.btnGetCash -> products.getOrNull(current)?.let { viewCallback.onGetCash(it, etAmount.text.toString().toDoubleOrNull()) }
            R.id.llTradeInfo -> viewCallback.onCheckTradeDetail()
            R.id.tvFeedback -> viewCallback.goToFeedback()
        }
    }

    override fun setInitialData(data: HomeResp) {
        bvImageBanner.setEntries(data.banners.map { HomeBannerEntry(it) })
        products = data.products
        pivHomeProducts.setProducts(products)
        // Keeps the tab across a reload when it still exists. For example, current 3 with only two
        // new products falls back to 0.
        selectIndex(if (current < products.size) current else 0)
        // Runs after the default selection, so a pending product overrides it, and it is cleared
        // once found.
        pendingProduct?.let { selectProduct(it) }
        tvNews.text = data.news
        tvTodayAmount.text = data.tradeInfo.todayAmount.formatToDollar()
        tvThisMonthAmount.text = data.tradeInfo.thisMonthAmount.formatToDollar()
        tvLastMonthAmount.text = data.tradeInfo.lastMonthAmount.formatToDollar()
    }

    /** Picks the product's tab once the products are there. */
    fun selectProduct(product: ProductNo) {
        val index = products.indexOfFirst { it.productNo == product }
        // Before any data arrives indexOfFirst gives -1, so the product stays pending for the next
        // setInitialData. A later successful call drops it.
        pendingProduct = if (index < 0) product else null
        if (index >= 0) selectIndex(index)
    }

    private fun selectIndex(index: Int) {
        current = index
        pivHomeProducts.setCurrentPage(index)
        // With no product at the index, the hint becomes null and the field shows none.
        etAmount.hint = products.getOrNull(index)?.desc
    }

    fun resetRefresh() {
        srlHomeRefresh.isRefreshing = false
    }

    interface Callback : CommonViewDelegateCallback {
        fun onGetCash(productInfo: ProductInfo, amount: Double?)

        fun onImageBannerPageClick(bannerUrl: String?)

        fun onCheckTradeDetail()

        fun goToFeedback()
    }
}
