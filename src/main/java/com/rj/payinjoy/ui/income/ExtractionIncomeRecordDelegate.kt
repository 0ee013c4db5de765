/*
 * Item list delegate for the extraction record list, with a Callback fixed to Cell items.
 */
package com.rj.payinjoy.ui.income

import com.rj.payinjoy.ui.base.delegate.ItemListDelegate
import com.rj.payinjoy.ui.base.listcell.Cell

//提现记录
class ExtractionIncomeRecordDelegate : ItemListDelegate<ExtractionIncomeRecordDelegate.Callback, Cell>() {
    interface Callback : ItemListDelegate.ItemListDelegateCallback<Cell>
}
