/*
 * When the progress dialog closes, drops the entry keyed by this context from StyleHelper's dialog
 * cache.
 */
package com.rj.payinjoy.util

import android.content.Context
import android.content.DialogInterface

/**
 * 关闭进度条 - dismiss，从缓存中移除对话框
 */
internal class ProgressDismissListener(
        private val context: Context
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        StyleHelper.sDialogMap.remove(context)
    }

}
