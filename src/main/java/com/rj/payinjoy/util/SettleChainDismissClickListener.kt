/*
 * Close control of the chain settlement dialog: any click dismisses it.
 */
package com.rj.payinjoy.util

import android.app.Dialog
import android.view.View

/**
 * 链接结算 - 关闭对话框
 */
internal class SettleChainDismissClickListener(
        private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) = dialog.dismiss()
}
