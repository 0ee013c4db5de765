/*
 * Shows a paged list of withdrawal records. The base ItemListFragmentPresenter requests each page
 * through getApiObservable and turns it into list cells with transformUIData, and the first page
 * also gets a header cell built from that whole response. Later pages are merged into the first
 * response's recordList by addMoreData, and checkIfGotAllData decides when paging stops.
 */
package com.rj.payinjoy.ui.income

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.ExtractionIncomeRecordResp
import com.rj.payinjoy.domain.model.ExtractionRecordItem
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.ui.base.presenter.ItemListFragmentPresenter
import com.rj.payinjoy.ui.income.cell.ExtractionIncomeRecordCell
import com.rj.payinjoy.ui.income.cell.ExtractionIncomeRecordHeaderCell
import io.reactivex.Observable

/**
 * 功能：提现记录页面的 Fragment
 */
class ExtractionIncomeRecordFragment :
    ItemListFragmentPresenter<ExtractionIncomeRecordDelegate, ExtractionIncomeRecordDelegate.Callback, Any, Cell, ExtractionIncomeRecordResp>() {
    override val viewCallback: ExtractionIncomeRecordDelegate.Callback by lazy { ExtractionIncomeRecordDelegateCallback() }
    /**
     * getApiObservable ignores the id and sends only page and size, so the shared default id is
     * enough here.
     */
    override val initialRequestId: Any = CommonFragmentPresenter.defaultAny
    override fun getApiObservable(id: Any, page: Int, size: Int): Observable<ExtractionIncomeRecordResp> {
        return API.LOGIC.getExtractionIncomeRecord(page, size)
    }

    override fun transformUIData(page: Int, itemList: MutableList<Cell>, data: ExtractionIncomeRecordResp) {
        if (page == 1) {
            // Only page 1 adds the header, so it appears once, above the first record.
            itemList.add(ExtractionIncomeRecordHeaderCell(data))
        }
        itemList.addAll(data.recordList.map { ExtractionIncomeRecordCell(it) })
    }

    override fun addMoreData(initialData: ExtractionIncomeRecordResp, data: ExtractionIncomeRecordResp): ExtractionIncomeRecordResp {
        (initialData.recordList as MutableList<ExtractionRecordItem>).addAll(data.recordList)
        return initialData
    }

    override fun checkIfGotAllData(data: ExtractionIncomeRecordResp): Boolean {
        return checkAnyIfGotAllData(data.recordList)
    }


    private inner class ExtractionIncomeRecordDelegateCallback :
        ItemListDelegateCallbackImpl(),
        ExtractionIncomeRecordDelegate.Callback {

    }
}
