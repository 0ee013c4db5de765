/*
 * Extends ItemListDelegate with a layout that holds a search field. After the base binding, the
 * field gets its hint from getInputHint. Every text change is trimmed and forwarded to the
 * callback's onSearchKeyChanged. Subclasses supply the cells and decide what a key means.
 */
package com.rj.payinjoy.ui.base.delegate

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.presenter.ViewPresenter

/**
 * A list under a search field; each change of the field's text is passed on as the search key.
 */
abstract class BaseSearchDelegate<VC : BaseSearchDelegate.BaseSearchDelegateCallback<C>, C : Cell> :
    ItemListDelegate<VC, C>() {

    override val rootLayoutId: Int = R.layout.common_search_list

    override val dataViewId: Int = R.id.swipe_refresh_layout

    open fun getInputHint(): String = ""

    override fun bindView(viewPresenter: ViewPresenter<VC>) {
        // The base binding runs first, so the list is set up before the search field is wired.
        super.bindView(viewPresenter)
        containerView.findViewById<AppCompatEditText>(R.id.etSearchKey).apply {
            hint = getInputHint()
            // Null text becomes an empty key and surrounding spaces are trimmed, so "  ab " is
            // sent as "ab"; the callback runs on every edit.
            doAfterTextChanged { viewCallback.onSearchKeyChanged(it?.toString()?.trim() ?: "") }
        }
    }

    interface BaseSearchDelegateCallback<C : Cell> : ItemListDelegateCallback<C> {
        fun onSearchKeyChanged(searchKey: String)
    }
}
