/*
 * Click handler for one operation row: closes the list dialog, then hands that row's Text item to
 * the callback. The inflater and llOperations it keeps are not read.
 */
package com.rj.payinjoy.util

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rj.payinjoy.domain.model.Text

/**
 * 操作
 */
internal class OperationItemClickListener(
        private val operation:Text,
        private val inflater: LayoutInflater,
        private val llOperations:ViewGroup,
        private val dialog:Dialog,
        private val onClick:((item:Text) -> Unit)
):View.OnClickListener{
    override fun onClick(v: View?) {
        dialog.dismiss()

        onClick(operation)
    }

}
