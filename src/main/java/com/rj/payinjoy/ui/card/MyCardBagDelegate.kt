/*
 * List delegate for the card bag screen: it supplies its own layout and uses the swipe-refresh
 * layout as the data view. After the base binding, it listens to the page-type radio group and
 * tells the callback whether the credit tab is checked.
 */
package com.rj.payinjoy.ui.card

import android.widget.RadioGroup
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.delegate.ItemListDelegate
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.presenter.ViewPresenter

class MyCardBagDelegate : ItemListDelegate<MyCardBagDelegate.Callback, Cell>() {

  override val rootLayoutId: Int = R.layout.fragment_my_card_bag

  override val dataViewId: Int
    get() = R.id.swipe_refresh_layout

  override fun bindView(viewPresenter: ViewPresenter<Callback>) {
    super.bindView(viewPresenter)
    containerView.findViewById<RadioGroup>(R.id.rgPageType)
            .setOnCheckedChangeListener { _, checkedId ->
              viewCallback.switchPageType(checkedId == R.id.rbCredit)
            }
  }

  interface Callback : ItemListDelegateCallback<Cell> {
    fun switchPageType(creditType: Boolean)
  }

}
