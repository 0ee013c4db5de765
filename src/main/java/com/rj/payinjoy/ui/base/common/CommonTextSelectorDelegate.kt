/*
 * Drives the view of a searchable text picker list, taking every setting from its Callback: the
 * search hint, whether the search box appears, and which empty-state title shows.
 */
package com.rj.payinjoy.ui.base.common

import androidx.appcompat.widget.AppCompatEditText
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.Text
import com.rj.payinjoy.ui.base.common.cell.CommonRichTextCell
import com.rj.payinjoy.ui.base.delegate.BaseSearchDelegate
import com.rj.payinjoy.ui.base.delegate.BaseViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.setVisibleOrGone

class CommonTextSelectorDelegate :
    BaseSearchDelegate<CommonTextSelectorDelegate.Callback, CommonRichTextCell<Text>>() {

    override fun getInputHint(): String {
        return viewCallback.getSearchHint()
    }

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        val etSearchKey = containerView.findViewById<AppCompatEditText>(R.id.etSearchKey)
        // The search box is shown only when the callback reports search as enabled.
        etSearchKey.setVisibleOrGone(viewCallback.getSearchEnable())
    }

    override fun onConfigurationEmptyOption(option: BaseViewDelegate.StateOption) {
        // With search on, an empty list means the key matched nothing, so the "not found" title is
        // used; otherwise the list simply has no data.
        option.setTitle(
            if (viewCallback.getSearchEnable()) getString(R.string.not_found_anything)
            else getString(R.string.no_data)
        )
    }

    /**
     * getSearchEnable drives both the search box's visibility and the empty-state title.
     */
    interface Callback : BaseSearchDelegate.BaseSearchDelegateCallback<CommonRichTextCell<Text>> {

        fun getSearchEnable(): Boolean

        fun getSearchHint(): String
    }
}
