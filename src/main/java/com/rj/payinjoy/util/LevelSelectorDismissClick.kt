package com.rj.payinjoy.util

import android.app.Dialog
import android.view.View

/**
 * Closes the level selector dialog without reporting any selection.
 */
internal class LevelSelectorDismissClick(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
