/*
 * Row click handler that makes the account list act as a single-choice group: clicking a row
 * checks its radio button and unchecks every other row's. The info, index, inflater and other held
 * values are not read.
 */
package com.rj.payinjoy.util

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.PayAccountInfo

/**
 * 账户列表切换选择
 */
internal class AccountRowClickListener(
        private val info: PayAccountInfo,
        private val index: Int,
        private val group: ViewGroup,
        private val inflater: LayoutInflater,
        @Suppress("UNUSED_PARAMETER") private val dialog: Dialog,
        @Suppress("UNUSED_PARAMETER") private val accounts: List<PayAccountInfo>?,
        @Suppress("UNUSED_PARAMETER") private val onSelected: (account: PayAccountInfo?) -> Unit,
        @Suppress("UNUSED_PARAMETER") private val activity: Activity
) : View.OnClickListener {

    override fun onClick(v: View) {
        v.findViewById<RadioButton>(R.id.rbChecker).apply {
            // Clearing runs only when this row was unchecked; clicking the row that is already
            // checked just sets it checked again.
            if (!isChecked) {
                for (i in 0 until group.childCount) {
                    group.getChildAt(i).findViewById<RadioButton>(R.id.rbChecker).isChecked = false
                }
            }

            isChecked = true
        }
    }

}
