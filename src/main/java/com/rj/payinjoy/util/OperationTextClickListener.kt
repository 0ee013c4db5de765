/*
 * String form of the operation row handler: closes the list dialog, then passes the row's string
 * to the callback; the inflater and llOperations are not read.
 */
package com.rj.payinjoy.util

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 操作
 */
internal class OperationTextClickListener(
        private val operation:String,
        private val inflater: LayoutInflater,
        private val llOperations:ViewGroup,
        private val dialog:Dialog,
        private val onClick:((item:String) -> Unit)
):View.OnClickListener{
    override fun onClick(v: View?) {
        dialog.dismiss()

        onClick(operation)
    }

}
