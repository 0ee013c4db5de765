/*
 * A list row with a fixed layout and nothing to bind. Tapping it only shows a short toast and
 * opens no other page.
 */
package com.rj.payinjoy.ui.product.cell

import android.content.Context
import android.view.View
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.listcell.SimpleCell
import com.rj.payinjoy.util.ToastUtil

class FastGatheringCell : SimpleCell() {

    override val itemLayoutRes: Int
        get() = R.layout.cell_fast_gathering_cell

    override val itemClickable: Boolean
        get() = true

    override fun onItemClick(iv: View, context: Context, position: Int) {
        ToastUtil.showShortToast("暂未开放")
    }

    override fun onBindData(iv: View) {

    }
}
