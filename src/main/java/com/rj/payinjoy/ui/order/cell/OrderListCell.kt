/*
 * Renders one order as a list row with its number, status text, commodity image, name and
 * description. The whole row is clickable but gets no click background, and a tap opens the order
 * detail page keyed only by orderNo.
 */
package com.rj.payinjoy.ui.order.cell

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.OrderListItem
import com.rj.payinjoy.ui.base.listcell.SimpleCell
import com.rj.payinjoy.util.netWork

class OrderListCell(val item: OrderListItem) : SimpleCell() {

    override val itemLayoutRes: Int
        get() = R.layout.cell_order_list

    override val itemClickable: Boolean
        get() = true

    override val haveItemClickBg: Boolean
        get() = false

    override fun onBindData(iv: View) {
        // The label prefix is written into the text here, not read from string resources.
        iv.findViewById<TextView>(R.id.tvOrderNo).text = "订单编号：${item.orderNo}"

        iv.findViewById<TextView>(R.id.tvOrderStatus).text = item.orderStatus.info

        iv.findViewById<AppCompatImageView>(R.id.ivCommodityImage).netWork(item.icon)

        iv.findViewById<TextView>(R.id.tvCommodityName).text = item.goodsName

        iv.findViewById<TextView>(R.id.tvCommodityDesc).text = item.goodsDesc
    }

    override fun onItemClick(iv: View, context: Context, position: Int) {
        // Only the order number is handed on, not the whole item.
        Navigator.jumpToOrderDetailPage(context, item.orderNo)
    }
}
