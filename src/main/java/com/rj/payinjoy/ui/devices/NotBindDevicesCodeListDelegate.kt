/*
 * Lays out the list of not-yet-bound device codes on a white background with its own root layout.
 * Its callback interface adds nothing beyond the generic item-list callback.
 */
package com.rj.payinjoy.ui.devices

import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.delegate.ItemListDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.ui.devices.cell.NotBindDevicesCodeItemCell

class NotBindDevicesCodeListDelegate : ItemListDelegate<NotBindDevicesCodeListDelegate.Callback, NotBindDevicesCodeItemCell>() {

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        recyclerView.setBackgroundResource(R.color.white)
    }

    override val rootLayoutId: Int get() {
        return R.layout.layout_not_bind_devices_code_list
    }

    interface Callback : ItemListDelegateCallback<NotBindDevicesCodeItemCell>
}
