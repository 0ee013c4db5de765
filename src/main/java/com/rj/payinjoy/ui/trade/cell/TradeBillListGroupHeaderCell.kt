/*
 * Shows a group name as a list section header; the layout's root view must itself be a TextView,
 * because onBindData casts it directly.
 */
package com.rj.payinjoy.ui.trade.cell

import android.view.View
import android.widget.TextView

import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.listcell.SimpleCell

class TradeBillListGroupHeaderCell(private val groupName: String) : SimpleCell() {
	
	override val itemLayoutRes: Int = R.layout.cell_trade_bill_group_header
	
	override fun onBindData(iv: View) {
		(iv as TextView).text = groupName
	}
	
}
