/*
 * Close control of the payment dialog: any click dismisses it.
 */
package com.rj.payinjoy.util

import android.app.Dialog
import android.view.View

/**
 * 支付 - 关闭对话框
 */
internal class PaymentDismissClickListener(
        private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}
