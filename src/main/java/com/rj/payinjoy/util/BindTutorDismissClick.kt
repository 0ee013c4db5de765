/*
 * Closes the bind-tutor dialog without reading its input or calling back.
 */
package com.rj.payinjoy.util

import android.app.Dialog
import android.view.View

internal class BindTutorDismissClick(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
