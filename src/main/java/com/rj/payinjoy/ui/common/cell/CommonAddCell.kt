/*
 * A clickable row that shows a caller-supplied label in tvButtonText and calls onAdd when tapped.
 * Setting haveItemClickBg to false keeps the row from drawing a pressed background.
 */
package com.rj.payinjoy.ui.common.cell

import android.content.Context
import android.view.View
import android.widget.TextView
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.listcell.SimpleCell

class CommonAddCell(private val text: String, private val onAdd: () -> Unit) : SimpleCell() {

    override val itemLayoutRes: Int = R.layout.cell_common_add
    override val itemClickable: Boolean = true
    override val haveItemClickBg: Boolean = false

    override fun onBindData(iv: View) {
        val tvText = iv.findViewById<TextView>(R.id.tvButtonText)
        tvText.text = text
    }

    /**
     * The context and position are ignored; a tap anywhere on the row just runs onAdd.
     */
    override fun onItemClick(iv: View, context: Context, position: Int) {
        onAdd()
    }
}
