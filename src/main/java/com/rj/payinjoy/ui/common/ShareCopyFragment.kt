/*
 * Shows a list of share texts with pictures, loaded in one request from
 * API.LOGIC.getShareCopyList() and turned into ShareCopyCell rows. Paging is off because
 * isEnablePage() returns a field that starts false.
 */
package com.rj.payinjoy.ui.common

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.ShareCopyItem
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.ui.base.presenter.ItemListFragmentPresenter
import com.rj.payinjoy.ui.common.cell.ShareCopyCell
import io.reactivex.Observable

class ShareCopyFragment : ItemListFragmentPresenter<ShareCopyDelegate, ShareCopyDelegate.Callback, Any, ShareCopyCell, List<ShareCopyItem>>() {

    override val initialRequestId: Any = CommonFragmentPresenter.defaultAny

    private var isEnablePage = false

    override fun isEnablePage(): Boolean {
        return isEnablePage
    }

    override val viewCallback: ShareCopyDelegate.Callback
            by lazy { ShareCopyDelegateCallback() }

    /**
     * The id, page and size arguments are not passed on, so each load fetches the whole list.
     */
    override fun getApiObservable(id: Any, page: Int, size: Int): Observable<List<ShareCopyItem>> {
        return API.LOGIC.getShareCopyList()
    }

    /**
     * With five items, index 4 is the last and greater than 3, so it gets the footer; with four
     * items, index 3 fails the check and no row gets one.
     */
    override fun transformUIData(page: Int, itemList: MutableList<ShareCopyCell>, data: List<ShareCopyItem>) {
        // The footer is shown only on the last item, and only when there are more than four items
        itemList.addAll(data.mapIndexed { index, item ->
            ShareCopyCell(item, index > 3 && index == data.lastIndex)
        })
    }

    private inner class ShareCopyDelegateCallback : ItemListDelegateCallbackImpl(), ShareCopyDelegate.Callback
}
