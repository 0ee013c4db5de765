/*
 * Inflates cell_common_sized and binds no data, so its size and look come only from that layout.
 */
package com.rj.payinjoy.ui.common.cell

import android.view.View
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.listcell.SimpleCell

/**
 * 空白间隙cell
 */
class CommonSizedCell : SimpleCell() {

    override val itemLayoutRes: Int = R.layout.cell_common_sized

    override fun onBindData(iv: View) {
    }
}
