/*
 * Binds one row of the income list, showing the rebate time and either the trade amount or the
 * rebate amount depending on performance mode. A tap opens a detail page for that row's time.
 */
package com.rj.payinjoy.ui.income.cell

import android.content.Context
import android.view.View
import android.widget.TextView
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.RebateItemInfo
import com.rj.payinjoy.domainimpl.setMarginBottom
import com.rj.payinjoy.ui.base.listcell.MutableCell
import com.rj.payinjoy.util.dp2px

class MyIncomeListCell(val item: RebateItemInfo, private val isPerformanceMode: Boolean, isLast: Boolean) : MutableCell(isLast) {

    override fun onBindData(iv: View) {
        // The last row gets rounded bottom corners and a 20dp bottom margin, while other rows get
        // a plain white background and a 0.5dp margin that leaves a thin line between rows.
        if (isLast) {
            iv.setBackgroundResource(R.drawable.shape_rounded_rectangle_white_12r_bl_br)
        } else {
            iv.setBackgroundColor(getColor(R.color.white))
        }
        iv.findViewById<TextView>(R.id.tvTime).text = item.rebateTime
        iv.findViewById<TextView>(R.id.tvAmount).text = if (isPerformanceMode) item.tradeAmount else item.rebateAmount
        iv.setMarginBottom(if (isLast) 20.dp2px else 0.5f.dp2px)
    }

    override val itemClickable: Boolean get() = true
    /**
     * In performance mode a tap opens the performance detail for this time; otherwise it opens the
     * bill list, passing both the time and the rebate amount.
     */
    override fun onItemClick(iv: View, context: Context, position: Int) {
        if (isPerformanceMode) {
            Navigator.jumpToPerformanceDetailPage(context, item.rebateTime)
        } else {
            Navigator.jumpToMyIncomeBillListPage(context, item.rebateTime, item.rebateAmount)
        }
    }

    override val itemLayoutRes: Int get() = R.layout.cell_my_income_list
}
