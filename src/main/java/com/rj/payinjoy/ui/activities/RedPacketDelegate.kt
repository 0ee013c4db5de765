/*
 * Draws the red-packet screen in two states, closed and opened, and reports taps on the operation
 * button to its callback. setInitialData stores the remaining count and shows the closed state.
 * onRedPacketOpened shows the amount, avatar and nickname from the result and reveals the close
 * icon. Tapping that icon returns to the closed state with the count taken from the last result.
 */
package com.rj.payinjoy.ui.activities

import android.graphics.Color
import android.graphics.Typeface
import android.view.View

import com.rj.payinjoy.R
import com.rj.payinjoy.domain.formatToRealDollar
import com.rj.payinjoy.domain.model.GetRedPacketResult
import com.rj.payinjoy.domain.toRichText
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.netWorkAvatar

import kotlinx.android.synthetic.main.fragment_red_packet.*

class RedPacketDelegate : CommonViewDelegate<RedPacketDelegate.Callback, Int>() {
    override val rootLayoutId = R.layout.fragment_red_packet

    // True only from onRedPacketOpened until the next setRedPacketNormal call.
    private var isRedPacketOpened = false
    // Replaced by surplusNum from each opened result, so closing the packet shows the updated
    // remaining count.
    private var redPacketCount = 0

    override fun setInitialData(data: Int) {
        redPacketCount = data
        setRedPacketNormal(redPacketCount)
    }

    private fun setRedPacketNormal(count: Int) {
        isRedPacketOpened = false
        ivClose.visibility = View.GONE
        ivAvatar.setImageResource(R.drawable.ic_red_packet_rmb)
        val context = rtvAmount.context
        // The typeface is set only here, so the amount shown by onRedPacketOpened keeps this icon
        // font.
        rtvAmount.typeface = Typeface.createFromAsset(context.assets, "iconfont/iconfont.ttf")
        // icon-font glyphs stand in for the amount until the packet is opened
        rtvAmount.text = "\ue606\ue606\ue606" + "元".toRichText("#FFFFFF", 24)
        tvRedPacketDesc.setBackgroundResource(R.drawable.bg_red_round2)
        tvRedPacketDesc.setTextColor(Color.WHITE)
        tvRedPacketDesc.text = "剩余红包${count}个"
        tvOperation.text = "拼个手气吧"
    }

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        tvToolbarTitle.setTextColor(Color.WHITE)
        resetToolbar(tbToolbar, tvToolbarTitle)
        // Registers tvOperation and ivClose so that taps on them reach onViewClick.
        bindClickEvent(tvOperation, ivClose)
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            // Passes the current state; the delegate itself does not change state on this tap.
            com.rj.injoypay.R.id.tvOperation -> viewCallback.onOperationButtonClick(isRedPacketOpened)
            com.rj.injoypay.R.id.ivClose -> {
                // Closing is handled locally and does not notify the callback.
                setRedPacketNormal(redPacketCount)
            }
        }
    }

    fun onRedPacketOpened(result: GetRedPacketResult) {
        redPacketCount = result.surplusNum
        isRedPacketOpened = true
        ivClose.visibility = View.VISIBLE
        ivAvatar.netWorkAvatar(result.avatar, R.drawable.ic_red_packet_rmb)
        rtvAmount.text = result.amount.formatToRealDollar() + "元".toRichText("#FFFFFF", 24)
        tvRedPacketDesc.background = null
        tvRedPacketDesc.setTextColor(Color.parseColor("#FFDC88"))
        tvRedPacketDesc.text = result.nickname
        tvOperation.text = "向我的朋友炫耀吧"
    }

    interface Callback : CommonViewDelegateCallback {
        fun onOperationButtonClick(isRedPacketOpened: Boolean)
    }
}
