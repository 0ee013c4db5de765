/*
 * Shows the withdrawable income amount, formatted as dollars, in a tappable row with no click
 * background. Tapping the row opens the withdrawal page with the same amount.
 */
package com.rj.payinjoy.ui.income.cell

import android.content.Context
import android.view.View
import android.widget.TextView
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.formatToDollar
import com.rj.payinjoy.ui.base.listcell.SimpleCell
import com.rj.payinjoy.util.ToastUtil

class MyIncomeCanCashCell(private val canCashAmount: Double) : SimpleCell() {
    override fun onBindData(iv: View) {
        iv.findViewById<TextView>(R.id.tvCanCashAmount).text = canCashAmount.formatToDollar()
    }

    override val itemClickable: Boolean
        get() = true

    override val haveItemClickBg: Boolean
        get() = false

    override fun onItemClick(iv: View, context: Context, position: Int) {
        // A zero or negative amount stops here with a toast, so 0.0 never navigates and only a
        // positive amount reaches the withdrawal page.
        if (canCashAmount <= 0){
            ToastUtil.showShortToast("您还没有收益，无法提现。")
            return
        }
        Navigator.jumpToExtractionIncomePage(context, canCashAmount)
    }

    override val itemLayoutRes: Int
        get() = R.layout.cell_my_income_can_cash
}
