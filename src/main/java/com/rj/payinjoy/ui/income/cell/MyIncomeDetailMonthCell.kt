/*
 * Shows one month's income summary by writing four amounts from a NewestRebateInfo into the text
 * views of its layout.
 */
package com.rj.payinjoy.ui.income.cell

import android.view.View
import android.widget.TextView
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.NewestRebateInfo
import com.rj.payinjoy.ui.base.listcell.SimpleCell

class MyIncomeDetailMonthCell(val item: NewestRebateInfo) : SimpleCell() {
    override fun onBindData(iv: View) {
        // The values are assigned as given, with no formatting, unlike the dollar formatting used
        // for the withdrawable amount.
        iv.findViewById<TextView>(R.id.tvOwnIncome).text = item.ownRebateAmount
        iv.findViewById<TextView>(R.id.tvEstimateTeamIncome).text = item.teamRebateAmount
        iv.findViewById<TextView>(R.id.tvSettleIncome).text = item.settleRebateAmount
        iv.findViewById<TextView>(R.id.tvCashAmount).text = item.cashAmount
    }

    override val itemLayoutRes: Int
        get() = R.layout.cell_my_income_detail_month
}
