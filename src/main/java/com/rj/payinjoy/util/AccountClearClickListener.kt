/*
 * Clear-choice button of the account dialog: it reports no selected account to the caller and then
 * closes the dialog, without reading the inflater, account list or activity it holds.
 */
package com.rj.payinjoy.util

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import com.rj.payinjoy.domain.model.PayAccountInfo

/**
 * 账号点击事件
 * 清除选择
 */
internal class AccountClearClickListener(
        @Suppress("UNUSED_PARAMETER") private val inflater: LayoutInflater,
        private val dialog: Dialog,
        @Suppress("UNUSED_PARAMETER") private val accounts: List<PayAccountInfo>?,
        private val onSelected: (account: PayAccountInfo?) -> Unit,
        @Suppress("UNUSED_PARAMETER") private val activity: Activity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Null means nothing is selected, and the callback runs before the dialog closes.
        onSelected(null)

        dialog.dismiss()
    }

}
