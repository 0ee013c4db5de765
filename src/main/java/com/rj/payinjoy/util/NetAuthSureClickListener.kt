/*
 * Network-authorization confirm button: closes the dialog first, then runs onSure if one was
 * given; content is not read.
 */
package com.rj.payinjoy.util

import android.app.Dialog
import android.view.View

/**
 * 进行网络授权 - 点击事件监听
 */
internal class NetAuthSureClickListener(
        private val dialog: Dialog,
        @Suppress("UNUSED_PARAMETER") private val content: String,
        private val onSure: (() -> Unit)?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()

        onSure?.invoke()
    }

}
