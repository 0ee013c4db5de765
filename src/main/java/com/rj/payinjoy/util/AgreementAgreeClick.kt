/*
 * Click listener for an agreement dialog's agree button: it reports true to the optional dismiss
 * listener, then closes the dialog.
 */
package com.rj.payinjoy.util

import android.app.Dialog
import android.view.View

internal class AgreementAgreeClick(
    private val dismissListener: ((Boolean) -> Unit)?,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        dismissListener?.invoke(true)
        dialog.dismiss()
    }
}
