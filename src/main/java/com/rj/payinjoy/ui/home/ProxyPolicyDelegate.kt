/*
 * Renders the proxy policy screen from a ProxyPolicyResp. Members of type 1 get a single fixed
 * rate list. Other members get a banner of levels, and the selected page drives both the rate list
 * and the upgrade progress panel. setInitialData picks the layout branch and wires the banner
 * listener. refreshRate and refreshUpgradeCondition rebuild or overwrite their views on each call,
 * so a page change replaces what the previous level drew. The buy button, shown only for level 1,
 * reaches the host through Callback.onBuyVip.
 */
package com.rj.payinjoy.ui.home

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.kelin.banner.BannerEntry
import com.kelin.banner.view.BannerView
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.formatToReal
import com.rj.payinjoy.domain.model.DeviceRateModel
import com.rj.payinjoy.domain.model.ProxyPolicyResp
import com.rj.payinjoy.domain.model.UserLevelInfo
import com.rj.payinjoy.domain.toRichText
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.home.entry.VipBannerEntry
import com.rj.payinjoy.widget.ScaleLayout
import com.rj.payinjoy.widget.richtextview.RichTextView

class ProxyPolicyDelegate : CommonViewDelegate<ProxyPolicyDelegate.Callback, ProxyPolicyResp>() {

    /**
     * Host hook for the buy button; the fragment's implementation starts the payment.
     */
    interface Callback : CommonViewDelegate.CommonViewDelegateCallback {
        fun onBuyVip()
    }

    override val rootLayoutId = R.layout.fragment_proxy_policy

    private val inflater by lazy {
        LayoutInflater.from(context)
    }

    override fun setInitialData(data: ProxyPolicyResp) {
        // memberType 1 hides the banner and level panels and shows only the first level's rates;
        // first() throws if levelList is empty, unlike the firstOrNull used in the other branch.
        if (data.memberType == 1) {
            containerView.findViewById<ConstraintLayout>(R.id.clVipNormal).visibility = View.VISIBLE
            containerView.findViewById<ScaleLayout>(R.id.clBanner).visibility = View.GONE
            containerView.findViewById<LinearLayout>(R.id.llV2LevelInfo).visibility = View.GONE

            refreshRate(data.levelList.first().rateList)
        } else {
            containerView.findViewById<ConstraintLayout>(R.id.clVipNormal).visibility = View.GONE
            containerView.findViewById<ScaleLayout>(R.id.clBanner).visibility = View.VISIBLE
            containerView.findViewById<LinearLayout>(R.id.llV2LevelInfo).visibility = View.VISIBLE
            // The seek bars only display progress, so touches are swallowed.
            containerView.findViewById<SeekBar>(R.id.sbSeekBar1).setOnTouchListener { _, _ -> true }
            containerView.findViewById<SeekBar>(R.id.sbSeekBar2).setOnTouchListener { _, _ -> true }
            val bannerView = containerView.findViewById<BannerView>(R.id.bvVipBanner)
            bannerView.setOnPageChangedListener(object : BannerView.OnPageChangeListener {
                override fun onPageScrolled(
                    index: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {}

                // Each banner entry carries its UserLevelInfo as value, so the selected page's
                // level replaces both the rate rows and the upgrade targets, measured against the
                // user's own teamNum and agentPrice.
                override fun onPageSelected(entry: BannerEntry<*>, index: Int) {
                    refreshRate((entry.value as UserLevelInfo).rateList)
                    refreshUpgradeCondition(data.teamNum, data.agentPrice, entry.value as UserLevelInfo)
                }
            })
            // Every entry gets the user's current rebateLevel alongside the level it shows.
            bannerView.setEntries(data.levelList.map { VipBannerEntry(data.rebateLevel, it) }, false)
            // Fills the panels for the first level right away instead of waiting for a page
            // selection; an empty levelList leaves them unfilled.
            data.levelList.firstOrNull()?.let {
                refreshRate(it.rateList)
                refreshUpgradeCondition(data.teamNum, data.agentPrice, it)
            }
        }
    }

    private fun refreshUpgradeCondition(
        teamNum: Int,
        agentPrice: Double,
        levelInfo: UserLevelInfo
    ) {
        containerView.findViewById<TextView>(R.id.tvUpgradeTarget1).text =
            "${levelInfo.teamNum}人"
        containerView.findViewById<TextView>(R.id.tvCurrentTeamNum).run {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // Slides the current-count label along the bar in proportion to progress, e.g. 30
                // members against a 120-member target gives a bias of 0.25.
                horizontalBias = teamNum.toFloat() / levelInfo.teamNum
            }
            text = "${teamNum}人"
        }
        containerView.findViewById<SeekBar>(R.id.sbSeekBar1).apply {
            // max is set before progress because SeekBar clamps progress to the current max.
            max = levelInfo.teamNum
            progress = teamNum
        }
        // The level's rebateLevel picks the second condition: 1 offers direct purchase, 2 shows
        // only the team target, and any other level also requires a count of members at the level
        // below.
        when (levelInfo.rebateLevel) {
            1 -> {
                containerView.findViewById<TextView>(R.id.tvOr).visibility = View.VISIBLE
                containerView.findViewById<LinearLayout>(R.id.llBuy).visibility = View.VISIBLE
                containerView.findViewById<LinearLayout>(R.id.llUpgradeCondition2).visibility =
                    View.GONE
                // The price is formatted with the 元 unit and passed through toRichText with a red
                // colour.
                containerView.findViewById<RichTextView>(R.id.tvBuyAmount).text =
                    "直接支付${agentPrice.formatToReal(unit = "元").toRichText("#ED0404")}"
                // Registers the button with the base delegate's click handling; onViewClick
                // matches its id.
                bindClickEvent(containerView.findViewById<Button>(R.id.btnGoBuy))
            }
            2 -> {
                containerView.findViewById<TextView>(R.id.tvOr).visibility = View.GONE
                containerView.findViewById<LinearLayout>(R.id.llBuy).visibility = View.GONE
                containerView.findViewById<LinearLayout>(R.id.llUpgradeCondition2).visibility =
                    View.GONE
            }
            else -> {
                containerView.findViewById<TextView>(R.id.tvOr).visibility = View.VISIBLE
                containerView.findViewById<LinearLayout>(R.id.llBuy).visibility = View.GONE
                containerView.findViewById<LinearLayout>(R.id.llUpgradeCondition2).visibility =
                    View.VISIBLE
                // E.g. rebateLevel 4 with lowerLevelNum 2 reads 2个V3.
                containerView.findViewById<TextView>(R.id.tvUpgradeTarget2).text =
                    "${levelInfo.lowerLevelNum}个V${levelInfo.rebateLevel - 1}"
                containerView.findViewById<TextView>(R.id.tvCurrentLowLevelNum).run {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        // Same proportional placement, using lowerNum against the lowerLevelNum
                        // target.
                        horizontalBias = levelInfo.lowerNum.toFloat() / levelInfo.lowerLevelNum
                    }
                    text = "${levelInfo.lowerNum}个"
                }
                containerView.findViewById<SeekBar>(R.id.sbSeekBar2).apply {
                    max = levelInfo.lowerLevelNum
                    progress = levelInfo.lowerNum
                }
            }
        }
    }

    /**
     * Rebuilds the rate rows from the list; e.g. five rates give three rows, and the last row's
     * second slot keeps its inflated state because index 4 is not below lastIndex 4.
     */
    private fun refreshRate(list: List<DeviceRateModel>) {
        containerView.findViewById<LinearLayout>(R.id.llRateListContainer).run {
            // Clearing first keeps rows from an earlier level from stacking under the new ones.
            removeAllViews()
            // Each row shows two rates: the one at the even index and the one after it.
            list.forEachIndexed { index, deviceRateModel ->
                if (index % 2 == 0) {
                    // Inflated against the container for its layout params but not attached, since
                    // addView below attaches it.
                    val layout = inflater.inflate(R.layout.layout_proxy_policy_rate_item, this, false)
                    // Rows read as name：rate%+fee, with both numbers run through formatToReal.
                    layout.findViewById<TextView>(R.id.tvRate1).text =
                        "${deviceRateModel.productName}：${deviceRateModel.rate.formatToReal()}%+${deviceRateModel.fee.formatToReal()}"
                    layout.findViewById<TextView>(R.id.tvRate2).run {
                        if (index < list.lastIndex) {
                            visibility = View.VISIBLE
                            list.run {
                                get(index + 1).apply {
                                    text =
                                        "${productName}：${rate.formatToReal()}%+${
                                            fee.formatToReal()
                                        }"
                                }
                            }
                        }
                    }
                    addView(layout)
                }
            }
        }
    }

    /**
     * super runs first so base handling still applies; a tap on the buy button is forwarded to
     * onBuyVip.
     */
    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            com.rj.injoypay.R.id.btnGoBuy -> {
                viewCallback.onBuyVip()
            }
        }
    }
}
