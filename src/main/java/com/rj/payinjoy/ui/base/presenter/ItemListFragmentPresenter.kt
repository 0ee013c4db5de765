package com.rj.payinjoy.ui.base.presenter

import android.view.View
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.ui.base.delegate.ItemListDelegate
import com.rj.payinjoy.ui.base.listcell.Cell
import io.reactivex.Observable

/**
 * A list screen that loads its data page by page, from page 1: transformUIData turns each page
 * into cells. Loading more stops once a page is short or empty, or when paging is off; pull to
 * refresh loads page 1 again.
 */
abstract class ItemListFragmentPresenter<VD : ItemListDelegate<VC, C>, VC : ItemListDelegate.ItemListDelegateCallback<C>, ID, C : Cell, D : Any> :
    CommonFragmentPresenter<VD, VC, ID, D, List<C>>() {

    companion object {
        const val PAGE_SIZE = 20
    }

    /** The cells shown now. */
    val initialViewData: List<C>?
        get() = viewDelegate?.adapter?.dataList

    private var page = 1

    private var loading = false

    private var gotAllData = false

    private var pageCellCount = 0

    abstract fun getApiObservable(id: ID, page: Int, size: Int): Observable<D>

    final override fun getApiObservable(id: ID): Observable<D> = getApiObservable(id, 1, PAGE_SIZE)

    /** Adds the cells of one loaded page to itemList. */
    abstract fun transformUIData(page: Int, itemList: MutableList<C>, data: D)

    open fun isEnablePage(): Boolean = true

    /** Merges a later page into the data loaded so far; null keeps initialData as it is. */
    @Suppress("UNCHECKED_CAST")
    open fun addMoreData(initialData: D, data: D): D? =
        if (initialData is MutableList<*> && data is Collection<*>) initialData.apply { (this as MutableList<Any?>).addAll(data) } else data

    /** A page under the page size is the last; without a list, the page's cells are counted. */
    open fun checkIfGotAllData(data: D): Boolean =
        if (data is List<*>) checkAnyIfGotAllData(data) else pageCellCount < PAGE_SIZE

    fun checkAnyIfGotAllData(list: List<*>): Boolean = list.size < PAGE_SIZE

    /** True means handled, and the cell's onItemClick is skipped. */
    open fun onInterceptListItemClick(itemView: View, position: Int, item: C): Boolean = false

    override fun loadData(showProgress: Boolean) = loadPage(1, showProgress)

    @Suppress("UNCHECKED_CAST")
    private fun loadPage(pageNo: Int, showProgress: Boolean) {
        loading = true
        val id = initialRequestId
        request(ProxyFactory.createIdProxy<Int, D> { getApiObservable(id, it, PAGE_SIZE) }, pageNo, showProgress, { act, d ->
            loading = false
            if (!onInterceptLoadSuccess(id, act, d)) {
                initialData = if (pageNo == 1) d else addMoreData(initialData as D, d) ?: initialData
                val cells = mutableListOf<C>()
                transformUIData(pageNo, cells, d)
                pageCellCount = cells.size
                page = pageNo
                gotAllData = !isEnablePage() || cells.isEmpty() || checkIfGotAllData(d)
                viewDelegate?.apply { if (pageNo == 1) setInitialData(cells) else addMoreData(cells) }
            }
        }) { act, e ->
            loading = false
            viewDelegate?.stopRefreshing()
            onLoadFailed(id, act, e, pageNo == 1 && initialViewData.isNullOrEmpty())
        }
    }

    open inner class ItemListDelegateCallbackImpl : CommonDelegateCallbackImpl(), ItemListDelegate.ItemListDelegateCallback<C> {

        override fun onRefresh(showProgress: Boolean) = refreshData(showProgress)

        override fun onLoadMore() {
            if (!loading && !gotAllData && isEnablePage()) loadPage(page + 1, false)
        }

        override fun onItemClick(itemView: View, position: Int, item: C) {
            if (!onInterceptListItemClick(itemView, position, item)) {
                item.onItemClick(itemView, itemView.context, position)
            }
        }
    }
}
