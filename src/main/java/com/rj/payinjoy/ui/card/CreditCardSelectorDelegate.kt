/*
 * List delegate of cells for the credit-card selector; its Callback adds nothing beyond the
 * generic item-list callback.
 */
package com.rj.payinjoy.ui.card

import com.rj.payinjoy.ui.base.delegate.ItemListDelegate
import com.rj.payinjoy.ui.base.listcell.Cell

class CreditCardSelectorDelegate : ItemListDelegate<CreditCardSelectorDelegate.Callback, Cell>() {

  interface Callback : ItemListDelegateCallback<Cell>
}
