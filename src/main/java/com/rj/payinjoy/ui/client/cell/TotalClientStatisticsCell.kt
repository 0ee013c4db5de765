/*
 * Shows a labeled total with four client-status counts, each of which also opens the client list
 * filtered by that status. onBindData writes the label and the counts. clickableIds registers the
 * four value views so that onItemChildClick can map the tapped view's id to a ClientType and a
 * page title for Navigator.jumpToMyClientPage.
 */
package com.rj.payinjoy.ui.client.cell

import android.content.Context
import android.view.View
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.TotalClientStatisticsInfo
import com.rj.payinjoy.domain.mudeltype.ClientType
import com.rj.payinjoy.ui.base.listcell.SimpleCell
import kotlinx.android.synthetic.main.cell_total_client_statistics.view.*

class TotalClientStatisticsCell(val item: TotalClientStatisticsInfo, private val label: String) : SimpleCell() {
    override val itemLayoutRes = R.layout.cell_total_client_statistics

    override fun onBindData(iv: View) {
        with(iv) {
            tvTotalUserLabel.text = label
            // Counts are shown with toString(), so they get no grouping or other formatting.
            tvNoTradeAuthValue.text = item.noTradeAuth.toString()
            tvNoTradeValue.text = item.noTrade.toString()
            tvActiveValue.text = item.active.toString()
            tvLostValue.text = item.lost.toString()
        }
    }

    // Only the views listed here are sent to onItemChildClick; each id here needs a matching
    // branch below.
    override val clickableIds = intArrayOf(com.rj.injoypay.R.id.tvNoTradeAuthValue, com.rj.injoypay.R.id.tvNoTradeValue, com.rj.injoypay.R.id.tvActiveValue, com.rj.injoypay.R.id.tvLostValue)

    override fun onItemChildClick(iv: View, context: Context, position: Int, v: View) {
        // An id with no matching branch does nothing.
        when (v.id) {
            com.rj.injoypay.R.id.tvNoTradeAuthValue -> Navigator.jumpToMyClientPage(context, ClientType.NO_TRADE_AUTH, "无交易未实名")
            com.rj.injoypay.R.id.tvNoTradeValue -> Navigator.jumpToMyClientPage(context, ClientType.NO_TRADE, "无交易已实名")
            com.rj.injoypay.R.id.tvActiveValue -> Navigator.jumpToMyClientPage(context, ClientType.ACTIVE, "有交易活跃")
            com.rj.injoypay.R.id.tvLostValue -> Navigator.jumpToMyClientPage(context, ClientType.LOST, "有交易流失")
        }
    }
}
