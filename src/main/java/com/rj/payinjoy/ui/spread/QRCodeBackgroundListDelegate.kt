/*
 * Shows the poster background list as a three-column grid, with the same 7dp padding on every side
 * of the RecyclerView so the cards have gaps at the edges. The grid's layout step is wrapped so
 * that an index error during layout goes to AppLayerErrorCatcher and does not escape from
 * onLayoutChildren.
 */
package com.rj.payinjoy.ui.spread

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rj.payinjoy.tools.AppLayerErrorCatcher
import com.rj.payinjoy.ui.base.delegate.ItemListDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.ui.spread.cell.QRCodeBackgroundListCell
import com.rj.payinjoy.util.dp2px

/**
 * 二维码海报背景列表
 */
class QRCodeBackgroundListDelegate : ItemListDelegate<QRCodeBackgroundListDelegate.Callback, QRCodeBackgroundListCell>() {

    /**
     * Adds nothing to the base item-list callback beyond fixing its cell type.
     */
    interface Callback : ItemListDelegateCallback<QRCodeBackgroundListCell>

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        //padding为卡片之间的间隙
        val margin = 7.dp2px
        recyclerView.setPadding(margin, margin, margin, margin)
    }

    override fun onCreateLayoutManager(): RecyclerView.LayoutManager {
        // The span count of 3 sets the number of cards in each grid row.
        return object : GridLayoutManager(context, 3) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: IndexOutOfBoundsException) {
                    // Layout inconsistencies are handed to the error catcher instead of crashing here
                    AppLayerErrorCatcher.throwException(e)
                }
            }
        }
    }
}
