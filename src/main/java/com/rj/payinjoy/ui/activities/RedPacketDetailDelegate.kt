/*
 * Declares the red-packet detail delegate and callback types, which accept any Cell.
 */
package com.rj.payinjoy.ui.activities

import com.rj.payinjoy.ui.base.delegate.ItemListDelegate
import com.rj.payinjoy.ui.base.listcell.Cell

class RedPacketDetailDelegate : ItemListDelegate<RedPacketDetailDelegate.Callback, Cell>() {
    interface Callback : ItemListDelegateCallback<Cell>
}
