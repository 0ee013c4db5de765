/*
 * Renders the order form for one commodity and collects the buyer's input. The delegate keeps the
 * chosen quantity itself, asks the callback for the total price whenever the quantity changes, and
 * forwards area selection and purchase clicks to the callback. setInitialData has to run once the
 * detail data arrives so the first total appears, and onAreaSelected writes the area the host
 * picked back into the form.
 */
package com.rj.payinjoy.ui.shop

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.formatToReal
import com.rj.payinjoy.domain.model.CommodityDetailResp
import com.rj.payinjoy.ui.base.delegate.BaseViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.netWork
import com.rj.payinjoy.widget.formview.FormView

/**
 * 创建订单
 */
class CreateOrderDelegate: BaseViewDelegate<CreateOrderDelegate.Callback>() {

    /**
     * Implemented by the host; getTotalAmount is the only source of the displayed total.
     */
    interface Callback: BaseViewDelegateCallback {
        /**
         * 点击购买
         */
        fun onBuy(piece: Int, buyerName: String, buyerMobile: String, address: String)

        /**
         * 选择收货地区
         */
        fun onSelectArea()

        /**
         * 获取总价
         */
        fun getTotalAmount(piece: Int): Double
    }

    override val rootLayoutId: Int = R.layout.fragment_create_order

    /**
     * Purchase quantity; the minus button never takes it below 1 and the plus button has no upper
     * limit.
     */
    private var piece: Int = 1

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        bindClickEvent(
            containerView.findViewById(R.id.fvArea),
            containerView.findViewById(R.id.btnBuy),
        )
        containerView.findViewById<AppCompatImageView>(R.id.ivMinus)
            .setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View) {
                    // Clamps at 1: a quantity of 2 becomes 1, and a quantity of 1 stays 1.
                    piece = if (piece <= 1) 1 else --piece
                    updatePiece()
                }
            })
        containerView.findViewById<AppCompatImageView>(R.id.ivPlus)
            .setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View) {
                    ++piece
                    updatePiece()
                }
            })
    }

    /**
     * Handles the area field and the buy button; clicks from any other id are ignored.
     */
    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.fvArea -> viewCallback.onSelectArea()
            R.id.btnBuy -> {
                // Empty form fields arrive as empty strings rather than null; no validation
                // happens here.
                viewCallback.onBuy(
                    piece,
                    containerView.findViewById<FormView>(R.id.fvBuyerName).value ?: "",
                    containerView.findViewById<FormView>(R.id.fvBuyerMobile).value ?: "",
                    containerView.findViewById<FormView>(R.id.fvAddress).value ?: ""
                )
            }
        }
    }

    /**
     * 更新购买数量和总价
     */
    private fun updatePiece() {
        containerView.findViewById<TextView>(R.id.tvPiece).text = "$piece"
        containerView.findViewById<FormView>(R.id.fvTotalAmount).value = viewCallback.getTotalAmount(piece).formatToReal()
    }

    /**
     * 设置详情
     */
    internal fun setInitialData(data: CommodityDetailResp) {
        containerView.findViewById<AppCompatImageView>(R.id.ivCommodityImage).netWork(data.icon)
        containerView.findViewById<TextView>(R.id.tvCommodityName).text = data.goodsName
        containerView.findViewById<TextView>(R.id.tvCommodityDesc).text = data.goodsDesc
        containerView.findViewById<FormView>(R.id.fvSpecs).value = data.goodsSpecs
        // Fills in the quantity and total right away, so they show before any button is pressed.
        updatePiece()
    }

    /**
     * 当收货地区选择完成
     */
    fun onAreaSelected(area: String) {
        containerView.findViewById<FormView>(R.id.fvArea).value = area
    }

}
