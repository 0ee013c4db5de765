/*
 * Fills the order detail screen from an order-detail response and reports taps on the pay button
 * to its callback. bindView registers the pay button for clicks before any data arrives.
 * setInitialData fills the product, amount, buyer and address rows and rebuilds the express-number
 * rows. It shows the pay button only when the status code is 0.
 */
package com.rj.payinjoy.ui.shop

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.OrderDetailResp
import com.rj.payinjoy.domain.formatToReal
import com.rj.payinjoy.domain.multiply
import com.rj.payinjoy.tools.ShareHelper
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.netWork
import com.rj.payinjoy.util.setVisibleOrGone
import com.rj.payinjoy.widget.formview.FormView

class OrderDetailDelegate :
    CommonViewDelegate<OrderDetailDelegate.Callback, OrderDetailResp>() {
    override val rootLayoutId: Int
        get() = R.layout.fragment_order_detail

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        // Registering the button here lets onViewClick receive its taps; setInitialData sets its
        // visibility for each order.
        containerView.findViewById<Button>(R.id.btnPay).bindClickEvent()
    }

    override fun setInitialData(data: OrderDetailResp) {
        containerView.findViewById<AppCompatImageView>(R.id.ivCommodityImage).netWork(data.icon)

        containerView.findViewById<TextView>(R.id.tvCommodityName).text = data.goodsName

        containerView.findViewById<TextView>(R.id.tvCommodityDesc).text = data.goodsDesc

        containerView.findViewById<FormView>(R.id.fvBoughtNum).setValue(data.num.toString())

        // The total is the unit price multiplied by the bought quantity, formatted for display.
        containerView.findViewById<FormView>(R.id.fvTotalAmount).setValue(
            data.price.multiply(data.num).formatToReal()
        )

        containerView.findViewById<FormView>(R.id.fvSpecs).setValue(data.goodsSpecs)

        containerView.findViewById<FormView>(R.id.fvPayWay).setValue(
            data.payMethod.info
        )

        containerView.findViewById<FormView>(R.id.fvBuyerName).setValue(data.fullName)

        containerView.findViewById<FormView>(R.id.fvBuyerMobile).setValue(data.phone)

        // The area row is the full address with the street part removed. For example,
        // addressDetail "Prov City Road 5" with address "Road 5" shows "Prov City ". Every
        // occurrence is removed.
        containerView.findViewById<FormView>(R.id.fvArea).setValue(
            data.addressDetail.replace(data.address, "")
        )

        containerView.findViewById<FormView>(R.id.fvAddress).setValue(data.address)


        containerView.findViewById<LinearLayout>(R.id.llFromContainer).run {
            val expressNo = data.expressNo
            // The container is cleared first so that repeated setInitialData calls don't stack
            // duplicate express rows.
            removeAllViews()
            if (expressNo.isNullOrEmpty()) {
                // With no express number, a single placeholder row appears only for status codes 2
                // and 4, with no copy button and no divider. Any other status leaves the container
                // empty.
                if (data.orderStatus.code == 2 || data.orderStatus.code == 4) {
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_express_no_view,
                        this,
                        false
                    ).also { view ->
                        view.findViewById<TextView>(R.id.tvValue).text = "等待寄出"
                        view.findViewById<Button>(R.id.btnCopy).isVisible = false
                        view.findViewById<TextView>(R.id.partingLine1).setVisibleOrGone(false)
                        addView(view)
                    }
                }
            } else {
                // Builds one row per express number, and each row's copy button passes that number
                // to ShareHelper.copyUrl.
                expressNo.forEachIndexed { index, number ->
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_express_no_view,
                        this,
                        false
                    ).also { view ->
                        view.findViewById<TextView>(R.id.tvValue).text = number
                        view.findViewById<Button>(R.id.btnCopy)
                            .setOnClickListener { _ ->
                                ShareHelper.copyUrl(context, number)
                            }
                        // The divider appears only between rows. For three numbers lastIndex is 2,
                        // so rows 0 and 1 show it and row 2 hides it.
                        view.findViewById<TextView>(R.id.partingLine1).setVisibleOrGone(
                            index < expressNo.lastIndex
                        )
                        addView(view)
                    }
                }
            }
        }

        containerView.findViewById<Button>(R.id.btnPay).setVisibleOrGone(data.orderStatus.code == 0)
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        // Base click handling runs first, and only the pay button triggers onPay.
        when (v.id) {
            com.rj.injoypay.R.id.btnPay -> {
                viewCallback.onPay()
            }
        }
    }

    interface Callback : CommonViewDelegateCallback {
        fun onPay()
    }
}
