/*
 * Chain settlement confirm button: checks the count typed in etChainNum and, only if it is valid,
 * reports it and closes the dialog.
 */
package com.rj.payinjoy.util

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.rj.payinjoy.R

/**
 * 链接结算 - sure
 */
internal class SettleChainSureClickListener(
        private val dialog: Dialog,
        private val availableNum: Int,
        private val onSure: (allocNum: Int) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.findViewById<TextView>(R.id.etChainNum).text?.toString().let {
            // Checks run in order: a blank, zero or above-availableNum count each show an error
            // toast; with 5 available, 3 passes and 7 is refused.
            when {
                it.isNullOrBlank() -> ToastUtil.showErrorToast("请输入分配数量")
                it.toInt() == 0 -> ToastUtil.showErrorToast("请至少分配1个")
                it.toInt() > availableNum -> ToastUtil.showErrorToast("可用数量不足")
                else -> {
                    onSure(it.toInt())

                    dialog.dismiss()

                }
            }
        }
    }

}
