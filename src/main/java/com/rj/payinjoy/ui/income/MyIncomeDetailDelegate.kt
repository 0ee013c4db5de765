/*
 * Drives the income or performance detail page: a total figure, three tabs for day, month and
 * year, and a list below them. bindView selects the first tab and its indicator, registers clicks
 * on the three tabs, and gives the list a white background. A tab click selects that tab and its
 * indicator, clears the other two, and reports 1, 2 or 3 through onIncomeTypeChanged. setPageMode
 * switches every label between trade-volume and income wording, and setTotalIncome writes the
 * total.
 */
package com.rj.payinjoy.ui.income

import android.view.View
import android.widget.TextView
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.delegate.ItemListDelegate
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.presenter.ViewPresenter

/**
 * 功能：我的收益Detail界面的 ViewDelegate
 */
class MyIncomeDetailDelegate :
    ItemListDelegate<MyIncomeDetailDelegate.Callback, Cell>() {
    override val rootLayoutId: Int = R.layout.fragment_my_income_detail

    // An empty list shows the empty state in the list's place; the totals and tabs stay.
    override val dataViewId: Int = R.id.swipe_refresh_layout

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        // Only the selection state is set for the first tab here, and onIncomeTypeChanged is not
        // called for this starting tab.
        containerView.findViewById<TextView>(R.id.tvIncomeType1).isSelected = true
        containerView.findViewById<TextView>(R.id.tvMyIncomeIndicator1).isSelected = true
        // Registers the three tab views so their clicks reach onViewClick; the indicators change
        // only as a side effect of those clicks.
        bindClickEvent(
            containerView.findViewById<TextView>(R.id.tvIncomeType1),
            containerView.findViewById<TextView>(R.id.tvIncomeType2),
            containerView.findViewById<TextView>(R.id.tvIncomeType3)
        )
        // The list background is set in code on the list view itself.
        recyclerView.setBackgroundColor(getColor(R.color.white))
    }

    /**
     * 设置 Page 的显示模式(header显示模式以及 subPage 显示名称)
     *
     * @param performanceMode 是否为业绩模式
     */
    internal fun setPageMode(performanceMode: Boolean) {
        // True gives trade-total wording and false gives income wording. Only the texts change;
        // the current tab selection and the data stay as they are.
        if (performanceMode) {
            containerView.findViewById<TextView>(R.id.tvTotalInComeLabel).text = "交易总额"
            containerView.findViewById<TextView>(R.id.tvIncomeType1).text = "日交易总额"
            containerView.findViewById<TextView>(R.id.tvIncomeType2).text = "月交易总额"
            containerView.findViewById<TextView>(R.id.tvIncomeType3).text = "年交易总额"
        } else {
            containerView.findViewById<TextView>(R.id.tvTotalInComeLabel).text = "收益总额"
            containerView.findViewById<TextView>(R.id.tvIncomeType1).text = "日收益明细"
            containerView.findViewById<TextView>(R.id.tvIncomeType2).text = "月收益明细"
            containerView.findViewById<TextView>(R.id.tvIncomeType3).text = "年收益明细"
        }

    }

    /**
     * 设置总收益的金额
     *
     * @param totalIncome 总收益
     */
    fun setTotalIncome(totalIncome: String) {
        // The string is shown as given, with no formatting.
        containerView.findViewById<TextView>(R.id.tvTotalIncome).text = totalIncome
    }


    override fun onViewClick(v: View) {
        super.onViewClick(v)
        // Each branch marks exactly one tab and its matching indicator as selected and clears the
        // others, then reports that tab's number. For example, tapping tab 2 passes 2, meaning the
        // current month. Tapping the tab that is already selected still reports it again.
        when (v.id) {
            R.id.tvIncomeType1 -> {
                containerView.findViewById<TextView>(R.id.tvIncomeType1).isSelected = true
                containerView.findViewById<TextView>(R.id.tvIncomeType2).isSelected = false
                containerView.findViewById<TextView>(R.id.tvIncomeType3).isSelected = false
                containerView.findViewById<TextView>(R.id.tvMyIncomeIndicator1).isSelected = true
                containerView.findViewById<TextView>(R.id.tvMyIncomeIndicator2).isSelected = false
                containerView.findViewById<TextView>(R.id.tvMyIncomeIndicator3).isSelected = false
                viewCallback.onIncomeTypeChanged(1)
            }

            R.id.tvIncomeType2 -> {
                containerView.findViewById<TextView>(R.id.tvIncomeType1).isSelected = false
                containerView.findViewById<TextView>(R.id.tvIncomeType2).isSelected = true
                containerView.findViewById<TextView>(R.id.tvIncomeType3).isSelected = false
                containerView.findViewById<TextView>(R.id.tvMyIncomeIndicator1).isSelected = false
                containerView.findViewById<TextView>(R.id.tvMyIncomeIndicator2).isSelected = true
                containerView.findViewById<TextView>(R.id.tvMyIncomeIndicator3).isSelected = false
                viewCallback.onIncomeTypeChanged(2)
            }

            R.id.tvIncomeType3 -> {
                containerView.findViewById<TextView>(R.id.tvIncomeType1).isSelected = false
                containerView.findViewById<TextView>(R.id.tvIncomeType2).isSelected = false
                containerView.findViewById<TextView>(R.id.tvIncomeType3).isSelected = true
                containerView.findViewById<TextView>(R.id.tvMyIncomeIndicator1).isSelected = false
                containerView.findViewById<TextView>(R.id.tvMyIncomeIndicator2).isSelected = false
                containerView.findViewById<TextView>(R.id.tvMyIncomeIndicator3).isSelected = true
                viewCallback.onIncomeTypeChanged(3)
            }
        }
    }

    /**
     * The fragment implements this to react to tab changes, on top of the standard list callbacks.
     */
    interface Callback : ItemListDelegateCallback<Cell> {
        /**
         * @param type 收益类型
         * - 1： 当日
         * - 2： 当月
         * - 3： 当年
         */
        fun onIncomeTypeChanged(type: Int)
    }
}
