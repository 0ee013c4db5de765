/*
 * Static header cell for the supported-banks page; everything shown comes from its layout, so
 * binding sets no data.
 */
package com.rj.payinjoy.ui.card.cell

import android.view.View
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.listcell.SimpleCell

class SupportBanksPageHeaderCell : SimpleCell() {

    override val itemLayoutRes: Int get() {
        return R.layout.cell_support_banks_page_header
    }

    override fun onBindData(iv: View) {

    }

}
