/*
 * Fixed header row of the income list; its layout draws everything, since binding sets nothing.
 */
package com.rj.payinjoy.ui.income.cell

import android.view.View
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.listcell.SimpleCell

class IncomeListHeaderCell : SimpleCell() {

    override val itemLayoutRes: Int
        get() = R.layout.cell_income_list_header


    override fun onBindData(iv: View) {
    }
}
