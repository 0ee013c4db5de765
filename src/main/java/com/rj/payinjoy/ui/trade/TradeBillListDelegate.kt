/*
 * Sets up the trade bill list screen. bindView runs the base binding, then hands the toolbar and
 * its title view to resetToolbar. setTotalAmountAndDate fills the summary header, which the
 * fragment calls for page 1 only.
 */
package com.rj.payinjoy.ui.trade

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.delegate.ItemListDelegate
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.presenter.ViewPresenter

/**
 * Description：交易账单列表 ViewDelegate
 */
class TradeBillListDelegate : ItemListDelegate<TradeBillListDelegate.Callback, Cell>() {
  override val dataViewId: Int = R.id.swipe_refresh_layout
  override val rootLayoutId: Int = R.layout.fragment_tread_bill_list

  override fun bindView(viewPresenter: ViewPresenter<Callback>) {
    super.bindView(viewPresenter)
    val toolbar = containerView.findViewById<Toolbar>(R.id.tbToolbar)
    resetToolbar(toolbar, containerView.findViewById<TextView>(R.id.tvToolbarTitle))
  }

  /**
   * Both strings are shown exactly as given, with no formatting here.
   */
  fun setTotalAmountAndDate(totalAmount: String, settlementDate: String) {
    containerView.findViewById<TextView>(R.id.tvThisMonthAmount).text = totalAmount
    containerView.findViewById<TextView>(R.id.tvLastSettlementDate).text = settlementDate
  }

  interface Callback : ItemListDelegateCallback<Cell>
}
