/*
 * Renders the upgrade-to-proxy screen. bindView registers the recommend and type-3 text views, and
 * onViewClick forwards their clicks to Callback. setInitialData fills in the price tip and a list
 * of level conditions, clearing the list first so a reload replaces the earlier rows. Each
 * levelList entry gets its own inflated row, and its wording depends on rebateLevel.
 */
package com.rj.payinjoy.ui.product

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.formatToRealDollar
import com.rj.payinjoy.domain.model.UpgradeToProxyResp
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.setVisibleOrGone

class UpgradeToProxyDelegate :
    CommonViewDelegate<UpgradeToProxyDelegate.Callback, UpgradeToProxyResp>() {
    private val inflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    override val rootLayoutId: Int get() {
        return R.layout.fragment_upgrade_to_proxy
    }

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        bindClickEvent(
            containerView.findViewById<TextView>(R.id.tvRecommend),
            containerView.findViewById<TextView>(R.id.tvBeProxyType3)
        )
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            com.rj.injoypay.R.id.tvRecommend -> viewCallback.onRecommend()
            com.rj.injoypay.R.id.tvBeProxyType3 -> viewCallback.onBeProxyType3()
        }
    }

    override fun setInitialData(data: UpgradeToProxyResp) {
        // Users who are already agents do not see the recommend button.
        containerView.findViewById<TextView>(R.id.tvRecommend).setVisibleOrGone(!data.isAgent)
        // agentPrice is formatted with the yuan suffix and embedded in a two-line tip.
        containerView.findViewById<TextView>(R.id.tvUpgradeToV1Tip).text =
            "支付${data.agentPrice.formatToRealDollar("元")}，直接升级为V1级服务商，\n立即享受多重收益。"

        val llLevelList =
            containerView.findViewById<LinearLayout>(R.id.llLevelList)
        llLevelList.removeAllViews()
        data.levelList.forEach { model ->
            val view = inflater.inflate(
                R.layout.upgrade_to_proxy_item,
                llLevelList,
                false
            )
            // Levels 1 and 2 show only the left condition, while every other level also shows an
            // alternative route on the right.
            when (model.rebateLevel) {
                // Level 1 counts direct referrals; for example, teamNum 5 produces
                // "V1服务商直推5个用户（至少交易1笔10元）".
                1 -> {
                    view.findViewById<TextView>(R.id.tvConditionLeft).text =
                        "V${model.rebateLevel}服务商" + "直推${model.teamNum}个用户" +
                                "（至少交易1笔10元）"
                    view.findViewById<TextView>(R.id.tvConditionRight).visibility = View.GONE
                }
                // Level 2 counts team size; for example, teamNum 20 produces "V2服务商团队20人".
                2 -> {
                    view.findViewById<TextView>(R.id.tvConditionLeft).text =
                        "V${model.rebateLevel}服务商团队" + "${model.teamNum}人"
                    view.findViewById<TextView>(R.id.tvConditionRight).visibility = View.GONE
                }
                else -> {
                    view.findViewById<TextView>(R.id.tvConditionLeft).text =
                        "V${model.rebateLevel}服务商团队" + "${model.teamNum}人"

                    // Visibility is set on every branch, so each row states explicitly whether the
                    // right-hand condition appears.
                    view.findViewById<TextView>(R.id.tvConditionRight).apply {
                        visibility = View.VISIBLE
                        // Offers the lower-level route; for example, rebateLevel 3 with
                        // lowerLevelNum 2 produces "或2个V2".
                        text = "或${model.lowerLevelNum}个V${model.rebateLevel - 1}"
                    }
                }
            }
            llLevelList.addView(view)
        }
    }

    /**
     * Implemented by the owning presenter to handle taps on the two registered text views.
     */
    interface Callback : CommonViewDelegate.CommonViewDelegateCallback {
        fun onRecommend()
        fun onBeProxyType3()
    }
}
