/*
 * A row without data that only inflates the bottom-border layout and binds nothing.
 */
package com.rj.payinjoy.ui.product.cell

import android.view.View
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.listcell.SimpleCell

class QRCodeBottomBorderCell : SimpleCell() {

    override val itemLayoutRes: Int
        get() = R.layout.cell_qr_code_bottom_border

    override fun onBindData(iv: View) {
    }
}
