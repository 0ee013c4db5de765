/*
 * Buy button of the payment dialog: runs onBuy first and then dismisses the dialog; orderInfo and
 * price are kept but not read.
 */
package com.rj.payinjoy.util

import android.app.Dialog
import android.view.View

/**
 * 支付 - 点击事件监听
 */
internal class PaymentBuyClickListener(
        private val dialog: Dialog,
        @Suppress("UNUSED_PARAMETER") private val orderInfo: String,
        @Suppress("UNUSED_PARAMETER") private val price: Double,
        private val onBuy: () -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        onBuy()

        dialog.dismiss()
    }

}
