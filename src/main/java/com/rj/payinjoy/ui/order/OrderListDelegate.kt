/*
 * Binds the paged order list, with a callback that adds nothing beyond the generic item-list
 * callback.
 */
package com.rj.payinjoy.ui.order

import com.rj.payinjoy.ui.base.delegate.ItemListDelegate
import com.rj.payinjoy.ui.order.cell.OrderListCell

class OrderListDelegate : ItemListDelegate<OrderListDelegate.Callback, OrderListCell>() {

    interface Callback : ItemListDelegateCallback<OrderListCell>
}
