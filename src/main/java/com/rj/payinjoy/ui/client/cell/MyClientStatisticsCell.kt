/*
 * Shows six client counts and a monthly trade amount under one of two fixed label sets. onCreate
 * shows the trade-amount block only for the manager role. onBindData picks the agent labels when
 * isAgent is true and the team labels otherwise, then writes the six counts from
 * MyClientStatisticsInfo in the same order as the labels.
 */
package com.rj.payinjoy.ui.client.cell

import android.view.View
import com.rj.payinjoy.R
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.domain.model.MyClientStatisticsInfo
import com.rj.payinjoy.util.setVisibleOrGone
import com.rj.payinjoy.ui.base.listcell.SimpleCell
import kotlinx.android.synthetic.main.cell_my_client_statistics.view.*

class MyClientStatisticsCell(val item: MyClientStatisticsInfo, private val isAgent: Boolean?) : SimpleCell() {
    override fun onCreate(itemView: View) {
        super.onCreate(itemView)
        itemView.apply {
            // Visibility is set once per created view from the role at that moment, not on each
            // bind.
            llTreadAmount.setVisibleOrGone(AppModule.isManagerRole())
        }
    }

    override val itemLayoutRes = R.layout.cell_my_client_statistics

    override fun onBindData(iv: View) {
        with(iv) {
            // A null isAgent takes the team-label branch, just like false.
            if (isAgent == true) {
                tvLabel1.text = "代理总数"
                tvLabel2.text = "下级代理"
                tvLabel3.text = "团队代理"
                tvLabel4.text = "当月新增"
                tvLabel5.text = "下级新增"
                tvLabel6.text = "团队新增"
            } else {
                tvLabel1.text = "团队总数"
                tvLabel2.text = "直营团队"
                tvLabel3.text = "下级团队"
                tvLabel4.text = "当月新增"
                tvLabel5.text = "直营新增"
                tvLabel6.text = "团队新增"
            }
            // Value slots 1 to 6 match label slots 1 to 6: total, direct and team counts, then the
            // three monthly additions.
            tvValue1.text = item.totalNum.toString()
            tvValue2.text = item.directNum.toString()
            tvValue3.text = item.teamNum.toString()
            tvValue4.text = item.monthAddNum.toString()
            tvValue5.text = item.monthDirectAddNum.toString()
            tvValue6.text = item.monthTeamAddNum.toString()
            tvThisMonthTreadAmount.text = item.tradeAmount
        }
    }
}
