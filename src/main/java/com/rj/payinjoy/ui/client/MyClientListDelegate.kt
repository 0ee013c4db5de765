/*
 * List screen for a user's clients, built on ItemListDelegate. For manager roles it shows a
 * toolbar titled with a team heading, and it pads the toolbar below the status bar unless the
 * callback reports an agent page. Presenters add client cells with addAllItem and trim the list
 * with removeAfter. Any vertical scroll of the list hides the soft keyboard.
 */
package com.rj.payinjoy.ui.client

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.rj.payinjoy.R
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.domain.removeRange
import com.rj.payinjoy.tools.statusbar.StatusBarHelper
import com.rj.payinjoy.ui.base.delegate.ItemListDelegate
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.ui.client.cell.ClientListCell
import com.rj.payinjoy.util.KeyBordUtil

class MyClientListDelegate : ItemListDelegate<MyClientListDelegate.Callback, Cell>() {

    override val rootLayoutId: Int
        get() = R.layout.layout_fragment_my_client

    override val dataViewId: Int
        get() = R.id.swipe_refresh_layout

    override fun bindView(viewPresenter: ViewPresenter<MyClientListDelegate.Callback>) {
        super.bindView(viewPresenter)
        // Only managers see the toolbar. For other roles gvToolbar keeps its layout visibility and
        // title.
        if (AppModule.isManagerRole()) {
            containerView.findViewById<View>(R.id.gvToolbar).visibility = View.VISIBLE
            with(viewCallback) {
                // The status-bar offset is added as top padding only when isNotAgentPage is true;
                // on agent pages the toolbar is not padded.
                if (isNotAgentPage()) {
                    containerView.findViewById<View>(R.id.gvToolbar).setPadding(0, StatusBarHelper.getStatusBarOffsetPx(containerView.findViewById<View>(R.id.gvToolbar).context), 0, 0)
                }
            }
            resetToolbar(containerView.findViewById<Toolbar>(R.id.tbToolbar),
                    containerView.findViewById<TextView>(R.id.tvToolbarTitle), false)
            containerView.findViewById<TextView>(R.id.tvToolbarTitle).text = "我的团队"
        }
    }


    /**
     * refresh = false removes the items without notifying the adapter, so the caller must refresh
     * the list itself.
     */
    fun removeAfter(position: Int, refresh: Boolean = true) {
        // The size of what removeRange returns is the number of items removed, and it sets the
        // range passed to notifyItemRangeRemoved.
        val size = adapter.dataList.removeRange(position).size
        // When nothing is removed, no change is reported to the adapter.
        if (refresh && size > 0) {
            adapter.notifyItemRangeRemoved(position, size)
        }
    }

    fun addAllItem(cells: MutableList<ClientListCell>) {
        adapter.addAll(cells, true)
    }

    override fun onRecyclerViewScrolled(recyclerView: RecyclerView, dx: Int, dy: Int, curState: Int) {
        // A scroll with only a horizontal part (dy == 0) leaves the keyboard open.
        if (dy != 0) {
            KeyBordUtil.hideSoftKeyboard(recyclerView)
        }
    }

    interface Callback : ItemListDelegateCallback<Cell> {

        /**
         * Tells the delegate whether this page is the agent page, which decides the toolbar's
         * status-bar padding.
         */
        fun isNotAgentPage(): Boolean

    }
}
