/*
 * Shows the face-pay screen. On binding it writes the amount with a styled currency sign in front
 * and wires the pay-now button and the opt-out text to onFacePay and onGetCashByProduct. The
 * Boolean initial data only controls whether the opt-out text is visible.
 */
package com.rj.payinjoy.ui.product

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.rj.payinjoy.R
import com.rj.payinjoy.domain.formatToDollar
import com.rj.payinjoy.domain.toRichText
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.setVisibleOrGone
import com.rj.payinjoy.widget.richtextview.RichTextView

class FacePayDelegate : CommonViewDelegate<FacePayDelegate.Callback, Boolean>() {

    interface Callback : CommonViewDelegateCallback {
        val amount: Double
        fun onFacePay()
        fun onGetCashByProduct()
    }

    override val rootLayoutId: Int
        get() = R.layout.fragment_face_pay

    /**
     * viewCallback.amount is read only once, here, so a later change to the amount does not reach
     * the screen.
     */
    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)

        // 设置金额
        containerView.findViewById<RichTextView>(R.id.rtvAmount).text =
                "￥".toRichText("#333333", 18) +
                        viewCallback.amount.formatToDollar()

        bindClickEvent(containerView.findViewById<Button>(R.id.btnFacePayNow),
                containerView.findViewById<TextView>(R.id.tvWantNotFacePay))
    }

    override fun setInitialData(data: Boolean) {
        // When data is false, the opt-out text is hidden.
        containerView.findViewById<TextView>(R.id.tvWantNotFacePay).setVisibleOrGone(data)
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)

        when (v.id) {
            com.rj.injoypay.R.id.btnFacePayNow -> {
                viewCallback.onFacePay()
            }
            com.rj.injoypay.R.id.tvWantNotFacePay -> {
                viewCallback.onGetCashByProduct()
            }
        }
    }
}
