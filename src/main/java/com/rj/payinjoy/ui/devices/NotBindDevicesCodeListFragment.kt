/*
 * Loads the not-yet-bound device codes page by page and shows each item as a
 * NotBindDevicesCodeItemCell. The base list presenter passes page and size to getApiObservable and
 * maps each response with transformUIData. It merges later pages through addMoreData.
 */
package com.rj.payinjoy.ui.devices

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.NotBindDevicesCodeItem
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.ui.base.presenter.ItemListFragmentPresenter
import com.rj.payinjoy.ui.devices.cell.NotBindDevicesCodeItemCell
import io.reactivex.Observable

class NotBindDevicesCodeListFragment : ItemListFragmentPresenter<NotBindDevicesCodeListDelegate, NotBindDevicesCodeListDelegate.Callback, Any, NotBindDevicesCodeItemCell, List<NotBindDevicesCodeItem>>() {

    override val initialRequestId: Any = CommonFragmentPresenter.defaultAny

    override val viewCallback: NotBindDevicesCodeListDelegate.Callback by lazy { NotBindDevicesCodeListDelegateCallback() }

    override fun getApiObservable(id: Any, page: Int, size: Int): Observable<List<NotBindDevicesCodeItem>> {
        return API.LOGIC.getNotBindDevicesCodeList(page, size)
    }

    override fun transformUIData(page: Int, itemList: MutableList<NotBindDevicesCodeItemCell>, data: List<NotBindDevicesCodeItem>) {
        // Each item becomes one cell in order, so an empty page adds nothing.
        itemList += data.map { NotBindDevicesCodeItemCell(it) }
    }

    /**
     * Appends the new page into the first list in place and returns that same list object. For
     * example, 10 earlier items plus 10 new ones give 20 items in the original list.
     */
    override fun addMoreData(initialData: List<NotBindDevicesCodeItem>, data: List<NotBindDevicesCodeItem>): List<NotBindDevicesCodeItem> {
        (initialData as MutableList<NotBindDevicesCodeItem>) += data
        return initialData
    }

    private inner class NotBindDevicesCodeListDelegateCallback : ItemListDelegateCallbackImpl(), NotBindDevicesCodeListDelegate.Callback
}
