/*
 * Renders the product fee-rate screen. bindView wires the top and bottom images and the fee tip's
 * link to Callback, and setInitialData fills a list with one inflated row per rate entry. Rows are
 * rebuilt from scratch on every call, so repeated data loads replace the earlier rows rather than
 * appending to them. Clicks arrive through onViewClick, which maps view ids to the matching
 * callback method.
 */
package com.rj.payinjoy.ui.product

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.formatToReal
import com.rj.payinjoy.domain.model.ProductRateResp
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.widget.richtextview.RichTextView

class ProductRateDelegate :
    CommonViewDelegate<ProductRateDelegate.Callback, ProductRateResp>() {
    /**
     * Created on first use from the delegate's context, then reused for every rate row.
     */
    private val inflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    override val rootLayoutId: Int get() {
        return R.layout.fragment_product_rate
    }

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        bindClickEvent(
            containerView.findViewById<AppCompatImageView>(R.id.ivProductTop),
            containerView.findViewById<AppCompatImageView>(R.id.ivProductBottom)
        )
        // The rich-text tip reports link taps through its own listener rather than through
        // onViewClick, and a tap opens the arrival settings page.
        containerView.findViewById<RichTextView>(R.id.rtvFeeTip)
            .setOnLinkClickListener {
                viewCallback.onJumpToArrivalSettingsPage()
            }
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            com.rj.injoypay.R.id.ivProductTop -> viewCallback.onTopImageClick()
            com.rj.injoypay.R.id.ivProductBottom -> viewCallback.onBottomImageClick()
        }
    }

    override fun setInitialData(data: ProductRateResp) {
        val llRateList =
            containerView.findViewById<LinearLayout>(R.id.llRateList)
        // Clears rows from a previous load so entries are not duplicated when data arrives again.
        llRateList.removeAllViews()

        // An empty rateList leaves the container with no rows.
        data.rateList.forEach { model ->
            val view = inflater.inflate(
                R.layout.layout_create_label_rate_text_item,
                llRateList,
                false
            )
            // 产品名称
            val productNameTv = view.findViewById<TextView>(R.id.tvProductName)
            productNameTv.text = model.productName

            //费率
            val etRate = view.findViewById<TextView>(R.id.etRate)
            // The rate gets a trailing percent sign, while the fee below is shown as the bare
            // formatted number.
            etRate.text = "${model.rate.formatToReal()}%"

            //手续费
            val etFee = view.findViewById<TextView>(R.id.etFee)
            etFee.text = "${model.fee.formatToReal()}"

            val tvArrivalType = view.findViewById<TextView>(R.id.tvArrivalType)
            tvArrivalType.text = model.settleMethod

            // Inflated with attachToRoot false so the row takes llRateList's layout params, then
            // attached explicitly here.
            llRateList.addView(view)
        }
    }

    interface Callback : CommonViewDelegate.CommonViewDelegateCallback {
        // 点击顶部图片
        fun onTopImageClick()

        // 点击底部图片
        fun onBottomImageClick()

        // 跳转到到账设置页面
        fun onJumpToArrivalSettingsPage()
    }
}
