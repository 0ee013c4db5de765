/*
 * Loads trade bills page by page and turns them into list cells with month group headers.
 * getApiObservable requests each page, and transformUIData builds its cells. addMoreData joins
 * pages onto the first wrapper, and checkIfGotAllData decides when paging stops. The
 * haveOtherMonth flag lives across pages so the earlier-month header appears once, and a refresh
 * clears it.
 */
package com.rj.payinjoy.ui.trade

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.TradeBillItemWrapper
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.ui.base.presenter.ItemListFragmentPresenter
import com.rj.payinjoy.ui.trade.cell.TradeBillListCell
import com.rj.payinjoy.ui.trade.cell.TradeBillListGroupHeaderCell
import io.reactivex.Observable

/**
 * Description：交易账单列表 Fragment
 */
class TradeBillListFragment : ItemListFragmentPresenter<TradeBillListDelegate,
    TradeBillListDelegate.Callback, Any, Cell, TradeBillItemWrapper>() {

  override val viewCallback: TradeBillListDelegate.Callback by lazy { TradeBillListDelegateCallback() }
  override val initialRequestId: Any = CommonFragmentPresenter.defaultAny

  /**
   * Becomes true once the "之前月" header is added and stays true for later pages until onRefresh.
   */
  private var haveOtherMonth = false

  private inner class TradeBillListDelegateCallback : ItemListDelegateCallbackImpl(), TradeBillListDelegate.Callback {
    override fun onRefresh(showProgress: Boolean) {
      // 刷新重置flag
      haveOtherMonth = false
      super.onRefresh(showProgress)
    }
  }

  override fun getApiObservable(id: Any, page: Int, size: Int): Observable<TradeBillItemWrapper> {
    return API.LOGIC.getTradeBills(page, size)
  }

  override fun transformUIData(page: Int, itemList: MutableList<Cell>, data: TradeBillItemWrapper) {
    // The summary comes only from page 1; later pages leave it unchanged.
    if (page == 1) {
      viewDelegate?.setTotalAmountAndDate(data.totalAmount, data.settlementDate)
    }
    data.tradeBills.forEachIndexed { index, item ->
      if (page == 1 && index == 0 && item.isCurrentMonth) {
        itemList.add(TradeBillListGroupHeaderCell("本月"))
      } else if (!haveOtherMonth && !item.isCurrentMonth) {
        haveOtherMonth = true
        itemList.add(TradeBillListGroupHeaderCell("之前月"))
      }
      itemList.add(TradeBillListCell(item, "账单详情"))
    }
  }

  override fun checkIfGotAllData(data: TradeBillItemWrapper): Boolean {
    return checkAnyIfGotAllData(data.tradeBills)
  }

  /**
   * Appends the page's bills to those of initialData, keeping its totals.
   */
  override fun addMoreData(initialData: TradeBillItemWrapper, data: TradeBillItemWrapper): TradeBillItemWrapper {
    // Earlier pages' bills stay first, so the merged list keeps server order.
    return initialData.copy(tradeBills = initialData.tradeBills + data.tradeBills)
  }
}
