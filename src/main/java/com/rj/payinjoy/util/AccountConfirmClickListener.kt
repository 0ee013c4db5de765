/*
 * Confirm button of the account dialog: it finds the checked row, requests a confirmation SMS for
 * that account, and reports the account and closes the dialog only after the request succeeds.
 */
package com.rj.payinjoy.util

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.view.children
import com.rj.payinjoy.R
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.PayAccountInfo

/**
 * 账号管理 - 确定 按钮监听
 */
internal class AccountConfirmClickListener(
        private val group: ViewGroup,
        @Suppress("UNUSED_PARAMETER") private val inflater: LayoutInflater,
        private val dialog: Dialog,
        @Suppress("UNUSED_PARAMETER") private val accounts: List<PayAccountInfo>?,
        private val onSelected: (account: PayAccountInfo?) -> Unit,
        private val activity: Activity
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Each row must hold an rbChecker radio button and carry its PayAccountInfo as its tag;
        // the first checked row wins, and no checked row gives null.
        val account = group.children.firstOrNull { it.findViewById<RadioButton>(R.id.rbChecker).isChecked }?.tag as? PayAccountInfo

        if (account != null) {
            ProxyFactory.createIdProxy(ConfirmAccountSmsRequest)
                    .progress(activity)
                    .onSuccess { id: PayAccountInfo, _: Boolean ->
                        onSelected(id)
                        // Dismissal sits inside the success handler, so on failure this code
                        // leaves the dialog open.
                        dialog.dismiss()
                    }
                    .request(account)
        } else {
            ToastUtil.showShortToast("系统错误，请稍后再试。")
        }
    }

}
