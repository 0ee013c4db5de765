/*
 * Renders one performance detail screen: an optional period label, trade totals with a row per
 * trade category, invitee counts, and rebate totals with a row per rebate category. bindView reads
 * targetTime from the presenter's callback when the view is bound, and setInitialData fills in
 * everything else from a PerformanceDetailResp once it arrives. Both row groups reuse the same
 * item layout and differ only in the count label. Money values pass through formatToReal with the
 * unit 元 and get a ￥ prefix, while counts get a 笔 or 户 suffix.
 */
package com.rj.payinjoy.ui.home

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.PerformanceDetailResp
import com.rj.payinjoy.domain.formatToReal
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter

class PerformanceDetailDelegate : CommonViewDelegate<PerformanceDetailDelegate.Callback, PerformanceDetailResp>() {

    override val rootLayoutId: Int = R.layout.fragment_performance_detail

    /**
     * Lazy, so the context is read on the first inflation in setInitialData rather than when the
     * delegate is constructed.
     */
    private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)

        containerView.findViewById<TextView>(R.id.tvTime).let {
            val targetTime = viewCallback.targetTime
            // A null, empty or whitespace-only time, e.g. " ", hides the label with GONE so it
            // takes no space.
            if (targetTime.isNullOrBlank()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.text = targetTime
            }
        }
    }

    override fun setInitialData(data: PerformanceDetailResp) {
        containerView.findViewById<TextView>(R.id.tvTotalTreadAmount).text = "￥${data.sumDto.totalTradeAmount.formatToReal(unit = "元")}"
        containerView.findViewById<TextView>(R.id.tvTotalTreadNum).text = "${data.sumDto.tradeNum}笔"
        containerView.findViewById<LinearLayout>(R.id.llTreadGroup).apply {
            // Clearing first keeps repeated setInitialData calls from stacking duplicate rows; an
            // empty list leaves the group empty.
            removeAllViews()
            data.tradeSumList.forEach {
                // attachToRoot is false, so the row gets its layout params from this LinearLayout
                // but is added only once, by the addView call below.
                val view = inflater.inflate(R.layout.layout_performance_detail_item, this, false)
                view.findViewById<TextView>(R.id.tvTreadType).text = it.name
                view.findViewById<TextView>(R.id.tvTreadAmount).text = "￥${it.amount.formatToReal(unit = "元")}"
                view.findViewById<TextView>(R.id.tvTreadNumLabel).text = "交易笔数"
                view.findViewById<TextView>(R.id.tvTreadNum).text = "${it.num}笔"
                addView(view)
            }
        }

        data.inviteeNum.let {
            containerView.findViewById<TextView>(R.id.tvNewMer).text = "${it.addNum}户"
            containerView.findViewById<TextView>(R.id.tvNewMerActive).text = "${it.activateNum}户"
            containerView.findViewById<TextView>(R.id.tvChainNum).text = "${it.directAddNum}户"
            containerView.findViewById<TextView>(R.id.tvChainActiveNum).text = "${it.directActivateNum}户"
            containerView.findViewById<TextView>(R.id.tvTeamNum).text = "${it.teamAddNum}户"
            containerView.findViewById<TextView>(R.id.tvTeamActiveNum).text = "${it.teamActivateNum}户"
        }

        containerView.findViewById<TextView>(R.id.tvTotalInCome).text = "￥${data.sumDto.totalRebateAmount.formatToReal(unit = "元")}"
        containerView.findViewById<TextView>(R.id.tvTotalInComeNum).text = "${data.sumDto.rebateNum}笔"
        containerView.findViewById<LinearLayout>(R.id.llIncomeGroup).apply {
            removeAllViews()
            data.rebateSumList.forEach {
                val view = inflater.inflate(R.layout.layout_performance_detail_item, this, false)
                view.findViewById<TextView>(R.id.tvTreadType).text = it.name
                view.findViewById<TextView>(R.id.tvTreadAmount).text = "￥${it.amount.formatToReal(unit = "元")}"
                // Rebate rows reuse the trade row layout, so the count label is overwritten here.
                view.findViewById<TextView>(R.id.tvTreadNumLabel).text = "笔数"
                view.findViewById<TextView>(R.id.tvTreadNum).text = "${it.num}笔"
                addView(view)
            }
        }
    }

    interface Callback : CommonViewDelegateCallback {
        val targetTime: String?
    }
}
