/*
 * View side of the monthly income bill list. It inflates its own layout, sets up the toolbar held
 * in that layout, and lets the fragment write the period's total amount and last settlement date
 * into two text views.
 */
package com.rj.payinjoy.ui.income

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.delegate.ItemListDelegate
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.presenter.ViewPresenter

/**
 * 功能：我的收益list界面的 ViewDelegate
 */
class MyIncomeBillListDelegate :
    ItemListDelegate<MyIncomeBillListDelegate.Callback, Cell>() {
    override val rootLayoutId: Int = R.layout.fragment_my_income_bill_list

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        val toolbar = containerView.findViewById<Toolbar>(R.id.tbToolbar)
        // Both the toolbar and its title view come from this page's layout, not from a host
        // toolbar.
        resetToolbar(toolbar, containerView.findViewById(R.id.tvToolbarTitle))
    }


    fun setTotalAmountAndDate(totalAmount: String, settlementDate: String) {
        // Both values are shown exactly as passed, with no formatting.
        containerView.findViewById<TextView>(R.id.tvThisMonthAmount).text = totalAmount
        containerView.findViewById<TextView>(R.id.tvLastSettlementDate).text = settlementDate
    }


    interface Callback : ItemListDelegateCallback<Cell> {

    }
}
