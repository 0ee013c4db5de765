/*
 * Drives a RecyclerView from a list of Cell objects. bindView wires optional pull to refresh, the
 * layout manager, the CellAdapter and a scroll listener that asks the callback for more rows at
 * the end. Each cell brings its own layout, which is used as the view type, and binds its own row.
 * Item clicks pass a double-click check and the delegate's onItemClick before they reach the
 * callback. Page 1 replaces dataList, later pages append to it, and single rows change with
 * matching notifications.
 */
package com.rj.payinjoy.ui.base.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.presenter.ViewPresenter

/**
 * A list of cells with pull to refresh (when the layout has swipe_refresh_layout) and a load-more
 * call when the list is scrolled to its end.
 */
abstract class ItemListDelegate<VC : ItemListDelegate.ItemListDelegateCallback<C>, C : Cell> :
    CommonViewDelegate<VC, List<C>>() {

    override val rootLayoutId: Int = R.layout.common_list

    lateinit var recyclerView: RecyclerView
        private set

    /**
     * Built with the delegate, so it exists before bindView; ItemListFragmentPresenter reads its
     * dataList as initialViewData.
     */
    val adapter = CellAdapter()

    private var refreshLayout: SwipeRefreshLayout? = null

    override fun bindView(viewPresenter: ViewPresenter<VC>) {
        super.bindView(viewPresenter)
        // Without that view in the layout, refreshLayout stays null and every refresh call does
        // nothing.
        refreshLayout = containerView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.apply {
            setOnRefreshListener { viewCallback.onRefresh(false) }
        }
        recyclerView = containerView.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = onCreateLayoutManager().apply {
            // With spanCount 2, a cell returning 1 takes half a row, and one returning 0 or less
            // takes the whole row.
            if (this is GridLayoutManager) spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) =
                    adapter.dataList[position].getSpanSize().takeIf { it > 0 } ?: spanCount
            }
        }
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                onRecyclerViewScrolled(rv, dx, dy, rv.scrollState)
                // onCreateLayoutManager must return a LinearLayoutManager or a subclass such as
                // GridLayoutManager, because of this cast.
                val last = (rv.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Only downward scrolls count. With 20 rows, showing position 19 asks for more,
                // and each further downward scroll event while that row is visible asks again; the
                // callback decides whether to load.
                if (dy > 0 && last >= adapter.itemCount - 1) viewCallback.onLoadMore()
            }
        })
    }

    /** Page 1: replaces the list, or shows the empty page when it has no cells. */
    override fun setInitialData(data: List<C>) {
        refreshLayout?.isRefreshing = false
        adapter.dataList.clear()
        adapter.addAll(data, false)
        adapter.notifyDataSetChanged()
        if (data.isEmpty()) showEmptyView() else showDataView()
    }

    /** A later page: appends its cells. */
    fun addMoreData(data: List<C>) = adapter.addAll(data, true)

    fun stopRefreshing() {
        refreshLayout?.isRefreshing = false
    }

    fun removeItem(position: Int) {
        adapter.dataList.removeAt(position)
        adapter.notifyItemRemoved(position)
    }

    fun replaceItem(position: Int, item: C) {
        adapter.dataList[position] = item
        adapter.notifyItemChanged(position)
    }

    /** A delegate-level click hook; true consumes the click. */
    open fun onItemClick(position: Int, item: C): Boolean = false

    open fun onCreateLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    open fun onRecyclerViewScrolled(recyclerView: RecyclerView, dx: Int, dy: Int, curState: Int) {}

    inner class CellAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val dataList: MutableList<C> = mutableListOf()

        /** Inserts items at position (the end by default); refresh notifies the list. */
        fun addAll(items: Collection<C>, refresh: Boolean, position: Int = dataList.size) {
            // The index must lie in 0..dataList.size. With refresh false the caller must notify
            // the adapter itself, as setInitialData does.
            dataList.addAll(position, items)
            if (refresh) notifyItemRangeInserted(position, items.size)
        }

        override fun getItemCount() = dataList.size

        /**
         * Rows share recycled views only when their layouts match, so onCreateViewHolder can
         * inflate the view type as it is.
         */
        override fun getItemViewType(position: Int) = dataList[position].itemLayoutRes

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            return object : RecyclerView.ViewHolder(itemView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val cell = dataList[position]
            val iv = holder.itemView
            // The tag marks a view that has been through onCreate, so onCreate runs once per view,
            // not once per cell.
            if (iv.getTag(R.id.recycler_view) == null) {
                iv.setTag(R.id.recycler_view, true)
                cell.onCreate(iv)
            }
            cell.attachItemView(iv)
            cell.onBindData(iv)
            // findViewById with View.NO_ID finds nothing, so by default the whole row takes the
            // click.
            val clickView = iv.findViewById<View>(cell.getItemClickableViewId()) ?: iv
            if (cell.itemClickable) {
                if (cell.haveItemClickBg) clickView.setBackgroundResource(cell.getItemBackgroundResource())
                clickView.setOnClickListener { v ->
                    val pos = holder.adapterPosition
                    if (pos >= 0 && isNotViewDoubleClick(v) && !onItemClick(pos, dataList[pos])) {
                        viewCallback.onItemClick(iv, pos, dataList[pos])
                    }
                }
            } else clickView.setOnClickListener(null)
            cell.clickableIds.forEach { id ->
                iv.findViewById<View>(id)?.setOnClickListener { v ->
                    val pos = holder.adapterPosition
                    // The click goes to the cell now at that position, which need not be the one
                    // bound when the listener was set.
                    if (pos >= 0) dataList[pos].onItemChildClick(iv, v.context, pos, v)
                }
            }
        }

        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            val pos = holder.adapterPosition
            if (pos >= 0) dataList[pos].onViewAttachedToWindow(holder.itemView, pos)
        }

        override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
            val pos = holder.adapterPosition
            // Unlike attach, this also drops positions past the end of dataList.
            if (pos in dataList.indices) dataList[pos].onViewDetachedFromWindow(holder.itemView, pos)
        }
    }

    interface ItemListDelegateCallback<C : Cell> : CommonViewDelegateCallback {

        /** Reloads page 1; pull to refresh passes false. */
        fun onRefresh(showProgress: Boolean)

        /** The list reached its end. */
        fun onLoadMore()

        /** A click the delegate did not consume. */
        fun onItemClick(itemView: View, position: Int, item: C)
    }
}
