/*
 * Shows payment records in a list without pull-to-refresh, using the base item-list delegate. Its
 * callback interface adds nothing to the generic item-list callback, and more record cells can be
 * pushed into the adapter.
 */
package com.rj.payinjoy.ui.product

import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.delegate.ItemListDelegate
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.product.cell.PaymentRecordsCell

class GatheringByQRCodeDelegate : ItemListDelegate<GatheringByQRCodeDelegate.Callback, Cell>() {
    interface Callback : ItemListDelegate.ItemListDelegateCallback<Cell>

    override val rootLayoutId: Int get() {
        return R.layout.common_list_no_refresh
    }

    override val pageStateFlags: Int get() {
        return 0
    }

    fun addMoreRecordsData(records: List<PaymentRecordsCell>) {
        adapter.addAll(records, true, 2)
    }
}
