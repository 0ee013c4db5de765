package com.rj.payinjoy.util

import android.content.DialogInterface

/**
 * Dialog button listener that reports false to the callback, ignoring which dialog and button
 * fired it.
 */
internal class MissCameraNoClick(private val renewable: (Boolean) -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        renewable(false)
    }
}
