/*
 * List view delegate for the supported-banks screen, showing Cell items and using a callback with
 * no members beyond the base item-list callback.
 */
package com.rj.payinjoy.ui.card

import com.rj.payinjoy.ui.base.delegate.ItemListDelegate
import com.rj.payinjoy.ui.base.listcell.Cell

class SupportBanksDelegate : ItemListDelegate<SupportBanksDelegate.Callback, Cell>() {

    interface Callback : ItemListDelegate.ItemListDelegateCallback<Cell>
}
