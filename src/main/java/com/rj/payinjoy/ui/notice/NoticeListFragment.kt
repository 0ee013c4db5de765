/*
 * Loads notices page by page for the list. getApiObservable fetches one page, and addMoreData
 * merges it with the earlier pages. transformUIData turns the notices into NoticeListCell rows.
 */
package com.rj.payinjoy.ui.notice

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.NoticeItem
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.ui.base.presenter.ItemListFragmentPresenter
import com.rj.payinjoy.ui.notice.cell.NoticeListCell
import io.reactivex.Observable

class NoticeListFragment : ItemListFragmentPresenter<NoticeListDelegate, NoticeListDelegate.Callback, Any, NoticeListCell, List<NoticeItem>>() {
    /**
     * The notice list needs no request id, so the shared default value is used; getApiObservable
     * ignores it.
     */
    override val initialRequestId: Any = CommonFragmentPresenter.defaultAny

    override val viewCallback: NoticeListDelegate.Callback by lazy {
        NoticeListDelegateCallback()
    }

    override fun getApiObservable(id: Any, page: Int, size: Int): Observable<List<NoticeItem>> =
        API.LOGIC.getNoticeList(page, size)

    override fun transformUIData(
        page: Int,
        itemList: MutableList<NoticeListCell>,
        data: List<NoticeItem>
    ) {
        // Rows are appended rather than replaced, one cell per notice; the page number is not
        // used.
        itemList.addAll(data.map {
            NoticeListCell(it)
        })
    }

    override fun addMoreData(
        initialData: List<NoticeItem>,
        data: List<NoticeItem>
    ): List<NoticeItem> {
        // Returns initialData with the page appended, so pages accumulate: 10 items from page 1
        // plus 10 from page 2 gives 20.
        return initialData + data
    }

    private inner class NoticeListDelegateCallback :
        ItemListDelegateCallbackImpl(), NoticeListDelegate.Callback
}
