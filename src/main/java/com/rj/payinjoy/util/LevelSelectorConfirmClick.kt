/*
 * Passes the levels chosen in the selector to the callback, then closes the dialog.
 */
package com.rj.payinjoy.util

import android.app.Dialog
import android.view.View
import com.rj.payinjoy.domain.model.Level
import com.rj.payinjoy.widget.addressSelector.LevelSelector

internal class LevelSelectorConfirmClick(private val levelSelector: LevelSelector,
                                         private val onSelected: (Level, Level, Level, Level?) -> Unit,
                                         private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        // When nothing is selected, getSelected yields null, so no callback fires and the dialog
        // stays open. The fourth level may be null even when a selection exists.
        levelSelector.getSelected()?.let {
            onSelected(it.l1, it.l2, it.l3, it.l4)
            dialog.dismiss()
        }
    }

}
