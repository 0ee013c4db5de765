/*
 * Loads the supported-bank list in one request, because paging is turned off. It builds a header
 * cell followed by one cell per bank. The base list presenter supplies the request id, page and
 * size, and this fragment uses none of them.
 */
package com.rj.payinjoy.ui.card

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.SupportBanksItem
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.ui.base.presenter.ItemListFragmentPresenter
import com.rj.payinjoy.ui.card.cell.SupportBanksCell
import com.rj.payinjoy.ui.card.cell.SupportBanksPageHeaderCell

import io.reactivex.Observable

class SupportBanksFragment : ItemListFragmentPresenter<SupportBanksDelegate, SupportBanksDelegate.Callback, Any, Cell, List<SupportBanksItem>>() {
    override fun isEnablePage(): Boolean {
        return false
    }

    /**
     * The id is a shared default because the query takes no argument.
     */
    override val initialRequestId: Any = CommonFragmentPresenter.defaultAny

    override fun getApiObservable(id: Any, page: Int, size: Int): Observable<List<SupportBanksItem>> {
        // page and size are ignored, so every load returns the full list.
        return API.LOGIC.querySupportBanks()
    }

    /**
     * For three banks this adds four cells: the header, then bank cells with last-item flags
     * false, false and true. An empty list gives only the header.
     */
    override fun transformUIData(page: Int, itemList: MutableList<Cell>, data: List<SupportBanksItem>) {
        itemList.add(SupportBanksPageHeaderCell())
        itemList.addAll(data.mapIndexed { index, bank ->
            SupportBanksCell(bank, index == data.lastIndex)
        })
    }

    /**
     * Made lazily, so the callback exists only once the base class first reads it.
     */
    override val viewCallback: SupportBanksDelegate.Callback by lazy { SupportBanksDelegateCallback() }

    private inner class SupportBanksDelegateCallback : ItemListDelegateCallbackImpl(), SupportBanksDelegate.Callback
}
