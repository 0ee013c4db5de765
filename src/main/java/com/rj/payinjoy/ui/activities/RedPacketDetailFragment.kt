/*
 * Shows the red-packet detail screen as a single list that is not split into pages. One request
 * fetches RedPacketBaseInfo. transformUIData then turns it into a summary header cell followed by
 * one cell per record.
 */
package com.rj.payinjoy.ui.activities

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.RedPacketBaseInfo
import com.rj.payinjoy.ui.activities.cell.RedPacketDetailHeaderCell
import com.rj.payinjoy.ui.activities.cell.RedPacketListItemCell
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.ui.base.presenter.ItemListFragmentPresenter

import io.reactivex.Observable

class RedPacketDetailFragment : ItemListFragmentPresenter<RedPacketDetailDelegate, RedPacketDetailDelegate.Callback, Any, Cell, RedPacketBaseInfo>() {
    override val initialRequestId: Any = CommonFragmentPresenter.defaultAny

    /**
     * Paging is turned off, so the whole list comes from one request.
     */
    override fun isEnablePage(): Boolean {
        return false
    }

    override val viewCallback: RedPacketDetailDelegate.Callback by lazy {
        RedPacketDetailDelegateCallback()
    }

    /**
     * The id, page and size arguments are all ignored.
     */
    override fun getApiObservable(id: Any, page: Int, size: Int): Observable<RedPacketBaseInfo> = API.LOGIC.getRedPacketDetail()

    override fun transformUIData(page: Int, itemList: MutableList<Cell>, data: RedPacketBaseInfo) {
        // The header is added first, so it sits above the records; three records give four cells.
        itemList += RedPacketDetailHeaderCell(data.sumDto)
        itemList += data.page.list.map { RedPacketListItemCell(it) }
    }

    private inner class RedPacketDetailDelegateCallback :
        ItemListDelegateCallbackImpl(),
        RedPacketDetailDelegate.Callback
}
