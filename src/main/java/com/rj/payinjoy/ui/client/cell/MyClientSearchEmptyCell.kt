/*
 * A tip row shown when a client search finds nothing: a fixed layout with no data to bind.
 */
package com.rj.payinjoy.ui.client.cell

import android.view.View
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.listcell.SimpleCell

class MyClientSearchEmptyCell : SimpleCell() {
    override val itemLayoutRes = R.layout.cell_my_client_search_empty_tip
    override fun onBindData(iv: View) {
    }
}
