/*
 * Binds the header of a red packet detail list from one summary record. It shows the total amount
 * formatted by formatToReal and two two-line rich-text counters for the total and received
 * numbers.
 */
package com.rj.payinjoy.ui.activities.cell

import android.view.View
import android.widget.TextView
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.formatToReal
import com.rj.payinjoy.domain.model.RedPacketSumInfo
import com.rj.payinjoy.domain.toRichText
import com.rj.payinjoy.ui.base.listcell.SimpleCell
import com.rj.payinjoy.widget.richtextview.RichTextView

class RedPacketDetailHeaderCell(val item: RedPacketSumInfo) : SimpleCell() {

    override fun onBindData(iv: View) {
        iv.findViewById<TextView>(R.id.tvTotalAmount).text = item.totalAmount.formatToReal()
        // Each counter is a plain label, a line break, then the count with its suffix. Only that
        // second part goes through toRichText with "#333333", 18 and true; for example, totalNum 5
        // styles "5 个".
        iv.findViewById<RichTextView>(R.id.rtvTotalNumber).text =
            "红包总数\n" + "${item.totalNum} 个".toRichText("#333333", 18, true)
        iv.findViewById<RichTextView>(R.id.rtvReceivedNumber).text =
            "已开数量\n" + "${item.receivedNum} 个".toRichText("#333333", 18, true)
    }

    override val itemLayoutRes: Int
        get() = R.layout.cell_red_packet_detail_header
}
