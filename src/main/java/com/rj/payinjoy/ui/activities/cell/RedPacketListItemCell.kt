/*
 * Binds one red packet record to a list row by copying its activity name, reward time,
 * receive-success time and status text into four text views. It does not override click handling.
 */
package com.rj.payinjoy.ui.activities.cell

import android.view.View
import android.widget.TextView
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.RedPacketInfo
import com.rj.payinjoy.ui.base.listcell.SimpleCell

class RedPacketListItemCell(val item: RedPacketInfo) : SimpleCell() {

    override fun onBindData(iv: View) {
        iv.findViewById<TextView>(R.id.tvActivityName).text = item.activityName
        iv.findViewById<TextView>(R.id.tvReceiveTime).text = item.rewardTime
        iv.findViewById<TextView>(R.id.tvGotTime).text = item.receiveSucceedTime
        // rewardStatus is not shown directly; the row displays its info text.
        iv.findViewById<TextView>(R.id.tvStatus).text = item.rewardStatus.info
    }

    override val itemLayoutRes: Int
        get() = R.layout.cell_red_packet_list_item
}
