/*
 * Shows the activities as a paged list. The base presenter asks getApiObservable for each page.
 * transformUIData turns every fetched item into one ActivitiesListCell and appends it to the cell
 * list. addMoreData joins each new page onto the data already held.
 */
package com.rj.payinjoy.ui.activities

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.ActivitiesItem
import com.rj.payinjoy.ui.activities.cell.ActivitiesListCell
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.ui.base.presenter.ItemListFragmentPresenter

import io.reactivex.Observable

class ActivitiesListFragment : ItemListFragmentPresenter<ActivitiesListDelegate, ActivitiesListDelegate.Callback, Any, ActivitiesListCell, List<ActivitiesItem>>() {
    /**
     * This list needs no request id, so the shared default value is used.
     */
    override val initialRequestId: Any = CommonFragmentPresenter.defaultAny

    override val viewCallback: ActivitiesListDelegate.Callback by lazy {
        ActivitiesListDelegateCallback()
    }

    /**
     * The id argument is ignored; only page and size are passed to the request.
     */
    override fun getApiObservable(id: Any, page: Int, size: Int): Observable<List<ActivitiesItem>> =
            API.LOGIC.getActivitiesList(page, size)

    override fun transformUIData(page: Int, itemList: MutableList<ActivitiesListCell>, data: List<ActivitiesItem>) {
        // Appends rather than replaces, so a page of 20 items adds 20 cells after the existing
        // ones.
        itemList += data.map { ActivitiesListCell(it) }
    }

    /**
     * Returns the data held so far with the page appended, so each page adds to it instead of
     * replacing it.
     */
    override fun addMoreData(initialData: List<ActivitiesItem>, data: List<ActivitiesItem>): List<ActivitiesItem> {
        return initialData + data
    }

    /**
     * Takes all its behaviour from ItemListDelegateCallbackImpl and is created lazily as
     * viewCallback.
     */
    private inner class ActivitiesListDelegateCallback :
        ItemListDelegateCallbackImpl(),
        ActivitiesListDelegate.Callback
}
