/*
 * Loads orders page by page from the logic API and wraps each OrderListItem in an OrderListCell
 * for OrderListDelegate to show. Each later page is appended onto the first page's list, so one
 * list gathers all loaded orders.
 */
package com.rj.payinjoy.ui.order

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.OrderListItem
import com.rj.payinjoy.ui.base.presenter.ItemListFragmentPresenter
import com.rj.payinjoy.ui.order.cell.OrderListCell

import io.reactivex.Observable

class OrderListFragment : ItemListFragmentPresenter<OrderListDelegate, OrderListDelegate.Callback,
        String, OrderListCell, List<OrderListItem>>() {

    override val initialRequestId: String
        get() = ""

    override fun getApiObservable(id: String, page: Int, size: Int): Observable<List<OrderListItem>> {
        return API.LOGIC.getOrderList(id, page, size)
    }

    /**
     * Cells are only appended, so entries already in itemList stay in place.
     */
    override fun transformUIData(page: Int, itemList: MutableList<OrderListCell>, data: List<OrderListItem>) {
        itemList.addAll(data.map { OrderListCell(it) })
    }

    override fun addMoreData(initialData: List<OrderListItem>, data: List<OrderListItem>): List<OrderListItem>? {
        (initialData as MutableList<OrderListItem>).addAll(data)
        // initialData is extended in place and returned, so the result is the same list object
        // that came in.
        return initialData
    }

    override val viewCallback: OrderListDelegate.Callback by lazy { OrderListDelegateCallback() }

    private inner class OrderListDelegateCallback
        : ItemListDelegateCallbackImpl(), OrderListDelegate.Callback
}
