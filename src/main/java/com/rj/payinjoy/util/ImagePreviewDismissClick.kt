/*
 * Closes the image preview dialog without invoking any callback.
 */
package com.rj.payinjoy.util

import android.app.Dialog
import android.view.View

internal class ImagePreviewDismissClick(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }

}
