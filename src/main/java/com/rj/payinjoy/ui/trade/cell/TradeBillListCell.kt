/*
 * Binds one trade bill record into a list row and decides what a tap on its detail view does.
 * onBindData fills the date, amount and status text, loads the logo from its URL or falls back to
 * a bundled icon, and adds a status icon chosen by status code. onItemClick opens the detail page,
 * passing this cell's page title, only when the record has an order number; otherwise it shows a
 * short toast.
 */
package com.rj.payinjoy.ui.trade.cell

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.TradeBillItem
import com.rj.payinjoy.domainimpl.setDrawableEnd
import com.rj.payinjoy.ui.base.listcell.SimpleCell
import com.rj.payinjoy.util.netWork
import com.rj.payinjoy.util.ToastUtil

class TradeBillListCell(val item: TradeBillItem, private val detailPageTitle: String) : SimpleCell() {
	
	override val itemLayoutRes: Int = R.layout.cell_trade_bill_list
	
	override fun onBindData(iv: View) {
		iv.findViewById<TextView>(R.id.tvTradeDate).text = item.tradeDate
		iv.findViewById<TextView>(R.id.tvTradeAmount).text = item.tradeAmount
		val tvState = iv.findViewById<TextView>(R.id.tvTradeStatus)
		tvState.text = item.tradeStatusName
		// Without a logo URL the default red package icon is shown
		if (item.tradeLogo.isNullOrEmpty()) {
			iv.findViewById<AppCompatImageView>(R.id.ivUnionPayLogo).setImageResource(R.drawable.ic_red_package2)
		} else {
			iv.findViewById<AppCompatImageView>(R.id.ivUnionPayLogo).netWork(item.tradeLogo, 0)
		}
		// Status 1 gets the green success icon and 2 the grey cancel icon; every other code,
		// including unknown ones, gets the yellow clock icon.
		when (item.tradeStatus) {
			1 -> {
				tvState.setDrawableEnd(R.drawable.ic_success_green)
			}
			2 -> {
				tvState.setDrawableEnd(R.drawable.ic_cancel_grey)
			}
			else -> {
				tvState.setDrawableEnd(R.drawable.ic_clock_yellow)
			}
		}
	}
	
	override val itemClickable: Boolean = true
	
	/**
	 * Only this view inside the row reacts to clicks, not the whole row.
	 */
	override fun getItemClickableViewId(): Int = R.id.tvTradeDetail
	
	override fun onItemClick(iv: View, context: Context, position: Int) {
		// An empty order number leaves nothing to look up, so a toast is shown in place of the
		// detail page.
		if (item.orderNo.length > 0) {
			Navigator.jumpToTradeBillDetailPage(context, item.orderNo, detailPageTitle)
		} else {
			ToastUtil.showShortToast("该笔分润暂不支持查看明细")
		}
	}
	
}
