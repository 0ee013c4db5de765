/*
 * WeChat share button: closes the share dialog, then calls onShare with WEI_CHAT; the targets
 * array is kept but not read.
 */
package com.rj.payinjoy.util

import android.app.Dialog
import android.view.View

/**
 * 分享 - 点击事件监听
 */
internal class ShareWeChatClickListener(
        private val dialog: Dialog,
        @Suppress("UNUSED_PARAMETER") private val targets: Array<ShareTarget>?,
        private val onShare: (ShareTarget) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()

        onShare(ShareTarget.WEI_CHAT)
    }

}
