/*
 * Closes the image preview, then invokes the no-argument modify callback, so the callback runs
 * after the dialog is dismissed.
 */
package com.rj.payinjoy.util

import android.app.Dialog
import android.view.View

internal class ImagePreviewModifyClick(private val dialog: Dialog, private val image: String, private val onModify: () -> Unit)
    : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        onModify()
    }

}
