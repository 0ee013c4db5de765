/*
 * Submits the typed verification code with the account's phone for checking while a progress
 * indicator shows. On success it passes the account to the finish callback and closes the dialog.
 */
package com.rj.payinjoy.util

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.PayAccountInfo
import com.rj.payinjoy.domainimpl.getStringText

internal class FirstUseVerifyClick(
    private val dialog: Dialog,
    private val qrCodeView: EditText,
    private val account: PayAccountInfo,
    private val activity: Activity,
    private val onFinish: (Any?) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Empty input only shows a toast: no request is sent and the dialog stays open.
        if (qrCodeView.getStringText().isEmpty()) {
            ToastUtil.showShortToast("请输入验证码")
        } else {
            ProxyFactory.createIdProxy(VerifyQrCodeFunction)
                .progress(activity)
                .onSuccess { _, _ ->
                    onFinish(account)
                    // Dismissal sits inside the success handler, after the callback, so the dialog
                    // stays open unless the check succeeds.
                    dialog.dismiss()
                }
                .request(account.phone to qrCodeView.getStringText())
        }
    }
}
