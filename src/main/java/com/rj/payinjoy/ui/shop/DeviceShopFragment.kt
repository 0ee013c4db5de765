/*
 * Shows a paged list of commodities and adds an options-menu entry that opens the order list. The
 * list presenter base supplies the id, page and size that getApiObservable forwards to
 * getCommodityList. transformUIData turns each loaded page into cells, and addMoreData merges page
 * data into what is already held. The view callback adds nothing to the base list callback.
 */
package com.rj.payinjoy.ui.shop

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.CommodityItem
import com.rj.payinjoy.ui.base.presenter.ItemListFragmentPresenter
import com.rj.payinjoy.ui.shop.cell.DeviceShopCell
import io.reactivex.Observable

class DeviceShopFragment :
    ItemListFragmentPresenter<DeviceShopDelegate, DeviceShopDelegate.Callback, String, DeviceShopCell, List<CommodityItem>>() {

    override val viewCallback: DeviceShopDelegate.Callback by lazy { DeviceShopDelegateCallback() }

    /**
     * The commodity request id is empty, and getApiObservable passes it on unchanged with page and
     * size.
     */
    override val initialRequestId by lazy { "" }

    override fun getApiObservable(id: String, page: Int, size: Int): Observable<List<CommodityItem>> {
        return API.LOGIC.getCommodityList(id, page, size)
    }

    /**
     * Appends one cell per item, in the order received; page is not read here.
     */
    override fun transformUIData(page: Int, itemList: MutableList<DeviceShopCell>, data: List<CommodityItem>) {
        for (commodityItem in data) {
            itemList.add(DeviceShopCell(commodityItem))
        }
    }

    /**
     * Appends the new page into the existing list object and returns that same object, so
     * initialData must support adding. For example, 20 held items plus 10 loaded gives one list of
     * 30.
     */
    override fun addMoreData(initialData: List<CommodityItem>, data: List<CommodityItem>): List<CommodityItem> {
        (initialData as MutableList<CommodityItem>) += data
        return initialData
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_order, menu)
    }

    /**
     * Only the order menu entry is handled here; every other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_order -> {
                Navigator.jumpToOrderListPage(requireActivity())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private inner class DeviceShopDelegateCallback :
        DeviceShopDelegate.Callback, ItemListDelegateCallbackImpl()
}
