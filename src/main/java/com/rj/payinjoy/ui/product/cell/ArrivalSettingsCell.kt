/*
 * Binds one settlement-method row. The method code picks the background and the fallback fee text.
 * The channel label and fee come from the first channel when channels exist, and the radio button
 * is enabled only when there are channels. The item is shared with the child-click handler, which
 * changes the chosen channel and then rebinds this same view.
 */
package com.rj.payinjoy.ui.product.cell

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.ArrivalSettingsItem
import com.rj.payinjoy.domainimpl.setDrawableEnd
import com.rj.payinjoy.ui.base.listcell.SimpleCell
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.setVisibleOrGone

class ArrivalSettingsCell(
    val item: ArrivalSettingsItem,
    private val isLast: Boolean
) : SimpleCell() {

    override val itemLayoutRes: Int = R.layout.cell_arrival_settings

    override val itemClickable: Boolean
        get() = true

    override val haveItemClickBg: Boolean
        get() = false

    override fun onBindData(iv: View) {
        iv.findViewById<ConstraintLayout>(R.id.clContainer)
            .setBackgroundResource(getBackground(item.settleMethod.code))

        iv.findViewById<TextView>(R.id.tvArrivalType).text = item.settleMethod.code

        val firstItem = item.channelList?.firstOrNull()
        val tvChannel = iv.findViewById<TextView>(R.id.tvChannel)
        // With channels, the label shows the first channel and gets a down arrow only when there
        // is more than one to choose from. With no channels, it shows the method's status info
        // instead.
        val strChannel = if (firstItem != null) {
            if (item.channelList!!.size > 1)
                tvChannel.setDrawableEnd(R.drawable.ic_arrow_down_white)
            else
                tvChannel.setDrawableEnd(0)
            firstItem.info
        } else item.settleMethodStatus.info
        tvChannel.text = strChannel

        iv.findViewById<TextView>(R.id.tvArrivalTypeDesc).text = item.settleMethod.info
        // A channel's value wins over the per-code text. For example, code D1 with no channels
        // shows the D1 text from getArrivalFee.
        val arrivalFee = firstItem?.value ?: getArrivalFee(item.settleMethod.code)
        iv.findViewById<TextView>(R.id.tvArrivalTypeFee).text = arrivalFee

        // With channels, the button mirrors item.isSelected. Without them it is disabled and its
        // checked state is not set.
        iv.findViewById<RadioButton>(R.id.rbCheck).apply {
            val hasChannel = !item.channelList.isNullOrEmpty()
            if (hasChannel) isChecked = item.isSelected
            isEnabled = hasChannel
        }

        // The tip is shown only under the last row.
        iv.findViewById<TextView>(R.id.tvArrivalSettingTip).setVisibleOrGone(isLast)
    }

    /**
     * Any code other than T1 or D1 gets the default text, matching how getBackground falls back.
     */
    private fun getArrivalFee(code: String): CharSequence {
        return when (code) {
            "T1" -> "标准费率，详见【产品费率】页所示"
            "D1" -> "仅当次日为非工作时，加收0.08%"
            else -> "每笔交易，在标准费率基础上加收0.1%"
        }
    }

    private fun getBackground(code: String): Int {
        return when (code) {
            "T1" -> R.drawable.img_arrival_setting_item_bg_t1
            "D1" -> R.drawable.img_arrival_setting_item_bg_d1
            else -> R.drawable.img_arrival_setting_item_bg_d0
        }
    }

    override val clickableIds: IntArray
        get() = intArrayOf(com.rj.injoypay.R.id.tvChannel)

    /** With more than one channel, tvChannel offers them; the one picked moves first and the row redraws. */
    override fun onItemChildClick(iv: View, context: Context, position: Int, v: View) {
        val channels = item.channelList?.takeIf { it.size > 1 } ?: return
        StyleHelper.showOperationDialog(context as Activity, operations = channels.toTypedArray()) {
            item.onChannelSelected(it)
            onBindData(iv)
        }
    }
}
