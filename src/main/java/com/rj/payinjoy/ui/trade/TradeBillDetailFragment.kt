/*
 * Shows the detail of one trade bill. The order number stored through setOrderNo becomes
 * initialRequestId. getApiObservable sends that number, with the manager-role flag, to fetch the
 * TradeBillDetailResp that the delegate displays.
 */
package com.rj.payinjoy.ui.trade

import android.content.Intent
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.TradeBillDetailResp
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import io.reactivex.Observable

/**
 * Description：交易账单详情 Fragment
 */
class TradeBillDetailFragment : CommonFragmentPresenter<TradeBillDetailDelegate,
    TradeBillDetailDelegate.Callback, String, TradeBillDetailResp, TradeBillDetailResp>() {

  /**
   * Read lazily on first use, so the arguments must already hold the key by then. A missing value
   * throws NullPointerException.
   */
  override val initialRequestId: String by lazy {
    requireArguments().getString(KEY_TRADE_BILL_ORDER_NO)
        ?: throw  NullPointerException("The OrderNo must not be null!")
  }
  override val viewCallback: TradeBillDetailDelegate.Callback by lazy { TradeBillDetailDelegateCallback() }

  override fun getApiObservable(id: String): Observable<TradeBillDetailResp> {
    return API.LOGIC.getTradeBillDetail(id, AppModule.isManagerRole())
  }

  private inner class TradeBillDetailDelegateCallback : CommonDelegateCallbackImpl(),
      TradeBillDetailDelegate.Callback

  companion object {
    private const val KEY_TRADE_BILL_ORDER_NO = "key_trade_bill_order_no"

    /**
     * Writes under the same key that initialRequestId later reads from the fragment arguments.
     */
    fun setOrderNo(intent: Intent, orderNo: String) {
      intent.putExtra(KEY_TRADE_BILL_ORDER_NO, orderNo)
    }
  }
}
