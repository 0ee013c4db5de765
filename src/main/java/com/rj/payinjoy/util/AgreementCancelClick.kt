/*
 * Listener for an agreement dialog's cancel button: it reports false to the optional dismiss
 * listener before closing the dialog.
 */
package com.rj.payinjoy.util

import android.app.Dialog
import android.view.View

internal class AgreementCancelClick(
    private val dismissListener: ((Boolean) -> Unit)?,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        dismissListener?.invoke(false)
        dialog.dismiss()
    }
}
