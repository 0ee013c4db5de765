/*
 * Declares the device shop list delegate, whose callback is the generic item-list callback for
 * DeviceShopCell items.
 */
package com.rj.payinjoy.ui.shop

import com.rj.payinjoy.ui.base.delegate.ItemListDelegate
import com.rj.payinjoy.ui.shop.cell.DeviceShopCell

/**
 * 设备商城
 */
class DeviceShopDelegate: ItemListDelegate<DeviceShopDelegate.Callback, DeviceShopCell>() {

    interface Callback: ItemListDelegateCallback<DeviceShopCell>

}
