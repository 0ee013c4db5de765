/*
 * Fills the trade bill detail screen from one TradeBillDetailResp. setInitialData first writes the
 * amount, trade and settlement fields. It then shows the rebate section only when rebateInfo is
 * present. Inside that section, the proxy rows appear only for agent merchants. Callback adds
 * nothing beyond CommonViewDelegateCallback.
 */
package com.rj.payinjoy.ui.trade

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.TradeBillDetailResp
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.widget.formview.FormView
import com.rj.payinjoy.widget.richtextview.RichTextView

/**
 * Description：交易账单详情 ViewDelegate
 */
class TradeBillDetailDelegate : CommonViewDelegate<TradeBillDetailDelegate.Callback, TradeBillDetailResp>() {
  override val rootLayoutId: Int = R.layout.fragment_trade_bill_detail

  override fun setInitialData(data: TradeBillDetailResp) {
    // 到账、交易金额，手续费
    containerView.findViewById<RichTextView>(R.id.rtvArrivalAmount).text = data.receivedAmount
    containerView.findViewById<FormView>(R.id.tvTradeType).value = data.tradeMethod
    containerView.findViewById<FormView>(R.id.tvTradeAmount).value = data.tradeAmount
    containerView.findViewById<FormView>(R.id.tvServiceCharge).value = data.tradeFee
    containerView.findViewById<FormView>(R.id.tvTradeTime).value = data.tradeTime
    containerView.findViewById<FormView>(R.id.tvTradeBillNo).value = data.tradeBillNo
    containerView.findViewById<FormView>(R.id.tvSettleCardNo).value = data.settleCardNo
    containerView.findViewById<FormView>(R.id.tvTradeStatus).value = data.tradeStatus
    containerView.findViewById<FormView>(R.id.tvSettleStatus).value = data.settleStatus
    containerView.findViewById<FormView>(R.id.tvTradeRemark).value = data.tradeRemark

    // 返现信息
    val rebateInfo = data.rebateInfo
    // With a null rebateInfo no rebate view is touched, so their visibility stays whatever the
    // layout or an earlier call set.
    if (rebateInfo != null) {
      containerView.findViewById<ConstraintLayout>(R.id.clRebateGroup).visibility = View.VISIBLE
      containerView.findViewById<RichTextView>(R.id.rtvRebateAmount).text = rebateInfo.rebateAmount
      containerView.findViewById<FormView>(R.id.fvMerName).value = rebateInfo.merName
      containerView.findViewById<FormView>(R.id.fvMerAccount).value = rebateInfo.merAccount
      containerView.findViewById<FormView>(R.id.fvTerminalPrice).value = rebateInfo.terminalPrice
      // The same isAgentMer flag picks this label and the proxy branch below, so the relation text
      // and the proxy rows always agree.
      containerView.findViewById<FormView>(R.id.fvRelation).value =
          if (rebateInfo.isAgentMer) "代理商户" else "直营商户"

      val proxyGroup = containerView.findViewById<Group>(R.id.gProxy)
      // Proxy fields are written only in the agent branch. In the direct branch they keep any
      // earlier values but are hidden with GONE, which also frees their space in the layout.
      if (rebateInfo.isAgentMer) {
        // 代理商户显示
        containerView.findViewById<FormView>(R.id.fvProxyName).value = rebateInfo.proxyName
        containerView.findViewById<FormView>(R.id.fvProxyAccount).value = rebateInfo.proxyAccount
        containerView.findViewById<FormView>(R.id.fvProxyPrice).value = rebateInfo.proxyPrice
        proxyGroup.visibility = View.VISIBLE
      } else {
        // 直营商户则不显示
        proxyGroup.visibility = View.GONE
      }

    }
  }

  interface Callback : CommonViewDelegateCallback
}
