/*
 * Operation list close control: any click dismisses the dialog it was built with.
 */
package com.rj.payinjoy.util

import android.app.Dialog
import android.view.View

/**
 * 操作列表
 * 点击关闭对话框
 */
internal class OperationDialogCloseListener(
        private val dialog:Dialog
):View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }

}
