/*
 * Cancel listener for the icon-and-title dialog. It closes the dialog before reporting false to
 * the optional callback, which is the reverse of the common and agreement listeners' order.
 */
package com.rj.payinjoy.util

import android.app.Dialog
import android.view.View

internal class IconTextTitleCancelClick(
    private val dialog: Dialog,
    private val title: String,
    private val icon: Int,
    private val message: String,
    private val cancel: String,
    private val onOperation: ((Boolean) -> Unit)?,
    private val confirm: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        onOperation?.invoke(false)
    }

}
