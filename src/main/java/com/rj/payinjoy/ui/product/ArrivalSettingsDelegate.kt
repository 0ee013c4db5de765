/*
 * Shows arrival settings as a single-select list with a commit button. Tapping an unselected row
 * whose channelList is not empty clears the old selection, selects that row and refreshes both
 * rows. The commit button forwards to the callback's onCommit.
 */
package com.rj.payinjoy.ui.product

import android.view.View
import android.widget.Button

import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.delegate.ItemListDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.ui.product.cell.ArrivalSettingsCell

class ArrivalSettingsDelegate
    : ItemListDelegate<ArrivalSettingsDelegate.Callback, ArrivalSettingsCell>() {

    interface Callback : ItemListDelegateCallback<ArrivalSettingsCell> {
        fun onCommit()
    }

    override val rootLayoutId: Int
        get() = R.layout.fragment_arrival_settings

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)

        bindClickEvent(containerView.findViewById<Button>(R.id.btnCommit))
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)

        when(v.id) {
            com.rj.injoypay.R.id.btnCommit -> {
                viewCallback.onCommit()
            }
        }
    }

    override fun onItemClick(position: Int, item: ArrivalSettingsCell): Boolean {
        // A tap on the row that is already selected, or on a row with a null or empty channelList,
        // changes nothing.
        if (!item.item.isSelected) {
            val dataList = item.item.channelList
            if (!dataList.isNullOrEmpty()) {
                // indexOfFirst stops at the first selected row, so at most one row is cleared;
                // with no selected row it returns -1 and no refresh happens.
                adapter.dataList.indexOfFirst {
                    if (it.item.isSelected) {
                        it.item.isSelected = false
                        true
                    }else{
                        false
                    }
                }.let {
                    if (it >= 0) {
                        adapter.notifyItemChanged(it)
                    }
                }
                item.item.isSelected = true
                adapter.notifyItemChanged(position)
            }
        }
        return true
    }
}
