/*
 * A list cell that shows one commodity's icon, name and description, all taken from the
 * CommodityItem it was built with. Tapping it opens that commodity's detail page; the icon is
 * loaded through the netWork extension from item.icon.
 */
package com.rj.payinjoy.ui.shop.cell

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.CommodityItem
import com.rj.payinjoy.ui.base.listcell.SimpleCell
import com.rj.payinjoy.util.netWork

class DeviceShopCell(val item: CommodityItem) : SimpleCell() {

    override val itemLayoutRes = R.layout.cell_device_shop

    override val itemClickable = true

    override fun onBindData(iv: View) {
        iv.findViewById<AppCompatImageView>(R.id.ivCommodityImage).netWork(item.icon)
        iv.findViewById<TextView>(R.id.tvCommodityName).text = item.goodsName
        iv.findViewById<TextView>(R.id.tvCommodityDesc).text = item.goodsDesc
    }

    override fun onItemClick(iv: View, context: Context, position: Int) {
        // The detail page is chosen by item.id alone, so the list position is not needed here.
        Navigator.jumpToCommodityDetailPage(context, item.id)
    }

    /**
     * Clicks stay enabled through itemClickable while this flag stays false.
     */
    override val haveItemClickBg: Boolean
        get() = false
}
