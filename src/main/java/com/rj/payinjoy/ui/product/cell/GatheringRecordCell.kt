/*
 * A list row whose layout needs no data. A tap opens the trade bill list page, and the row draws
 * no click background of its own.
 */
package com.rj.payinjoy.ui.product.cell

import android.content.Context
import android.view.View
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.listcell.SimpleCell

class GatheringRecordCell : SimpleCell() {

    override val itemLayoutRes: Int
        get() = R.layout.cell_gathering_record

    override val haveItemClickBg: Boolean
        get() = false

    override val itemClickable: Boolean
        get() = true

    override fun onItemClick(iv: View, context: Context, position: Int) {
        Navigator.jumpToTradeBillListPage(context)
    }

    override fun onBindData(iv: View) {
    }
}
