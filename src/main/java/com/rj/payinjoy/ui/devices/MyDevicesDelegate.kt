/*
 * Builds the my-devices list screen on the item-list delegate. The my-devices layout is the root
 * and the swipe refresh layout is the data view. An empty list shows a title saying that no
 * devices or activation codes have been added yet. The add-device button gets its text and a click
 * binding, and a click on it calls onBindDevice on the callback.
 */
package com.rj.payinjoy.ui.devices

import android.view.View
import android.widget.TextView
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.delegate.BaseViewDelegate
import com.rj.payinjoy.ui.base.delegate.ItemListDelegate
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.presenter.ViewPresenter

class MyDevicesDelegate : ItemListDelegate<MyDevicesDelegate.Callback, Cell>() {

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        val btnAddDevice = containerView.findViewById<View>(R.id.btnAddDevice)
        btnAddDevice.findViewById<TextView>(R.id.tvButtonText).setText(R.string.add_devices)
        bindClickEvent(containerView.findViewById(R.id.btnAddDevice))
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            com.rj.injoypay.R.id.btnAddDevice -> viewCallback.onBindDevice()
        }
    }

    override fun onConfigurationEmptyOption(option: BaseViewDelegate.StateOption) {
        option.setTitle("您还没有添加设备/激活码")
    }

    override val rootLayoutId: Int = R.layout.fragment_my_devices

    override val dataViewId: Int = R.id.swipe_refresh_layout

    /**
     * Extends the list callback with the add-device action.
     */
    interface Callback : ItemListDelegate.ItemListDelegateCallback<Cell> {
        fun onBindDevice()
    }
}
