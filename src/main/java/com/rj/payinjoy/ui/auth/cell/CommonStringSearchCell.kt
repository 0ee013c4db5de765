/*
 * Defines a clickable list cell that holds one BankInfo item and uses the opening-bank selector
 * layout. A click shows a short toast with the cell's class name.
 */
package com.rj.payinjoy.ui.auth.cell

import android.content.Context
import android.view.View

import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.BankInfo
import com.rj.payinjoy.ui.base.listcell.SimpleCell
import com.rj.payinjoy.util.ToastUtil

class CommonStringSearchCell(val item: BankInfo) : SimpleCell() {

    override val itemLayoutRes: Int = R.layout.cell_opening_bank_selector

    override val itemClickable: Boolean
        get() = true

    override fun onBindData(iv: View) {
        TODO("not implemented")
    }

    override fun onItemClick(iv: View, context: Context, position: Int) {
        ToastUtil.showShortToast("CommonStringSearchCell")
    }
}
