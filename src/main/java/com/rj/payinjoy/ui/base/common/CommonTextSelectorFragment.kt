/*
 * Lists Text items loaded through a SelectSearchPageDeCoupler, filtered by a search key, and
 * returns the choice to the calling activity through OkActivityResult. setPageDeCoupler writes the
 * mode, preselected ids and decoupler into an Intent, and the lazy properties read them back from
 * the fragment arguments under the same keys. In single-select mode a tap returns that item at
 * once. In multi-select mode items are wrapped in SelectableTextImpl, pre-checked from the ids,
 * and the "sure" menu returns all checked contents. Each search-key change stores the key and
 * refreshes the data.
 */
package com.rj.payinjoy.ui.base.common

import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.kelin.okpermission.OkActivityResult
import com.rj.payinjoy.R
import com.rj.payinjoy.decoupler.SelectSearchPageDeCoupler
import com.rj.payinjoy.domain.model.IdText
import com.rj.payinjoy.domain.model.SelectableTextImpl
import com.rj.payinjoy.domain.model.Text
import com.rj.payinjoy.ui.base.common.cell.CommonRichTextCell
import com.rj.payinjoy.ui.base.presenter.BaseSearchFragment
import io.reactivex.Observable
import java.io.Serializable

class CommonTextSelectorFragment :
    BaseSearchFragment<
            CommonTextSelectorDelegate, CommonTextSelectorDelegate.Callback,
            String, CommonRichTextCell<Text>, List<Text>>() {

    companion object {

        private const val KEY_IS_MULTI_SELECT = "key_is_multi_select"
        private const val KEY_PAGE_DE_COUPLER = "key_page_de_coupler"
        private const val KEY_SELECTED_IDS = "key_selected_ids"

        fun setPageDeCoupler(
            intent: Intent,
            singleSelect: Boolean,
            ids: LongArray?,
            deCoupler: SelectSearchPageDeCoupler<out Text>
        ) {
            // Stored inverted: the caller passes singleSelect, while the fragment reads a
            // multi-select flag.
            intent.putExtra(KEY_IS_MULTI_SELECT, !singleSelect)
            // The cast is needed for putExtra; a decoupler that is not Serializable fails here
            // with ClassCastException.
            intent.putExtra(KEY_PAGE_DE_COUPLER, deCoupler as Serializable)
            intent.putExtra(KEY_SELECTED_IDS, ids)
        }
    }

    private val isMultiSelect by lazy {
        // Missing arguments fall back to single-select.
        arguments?.getBoolean(KEY_IS_MULTI_SELECT) ?: false
    }

    private val selectedIds by lazy { arguments?.getLongArray(KEY_SELECTED_IDS) }

    private val deCoupler by lazy {
        // Unlike the other arguments this one is required; requireArguments throws when the
        // fragment has none.
        requireArguments().getSerializable(KEY_PAGE_DE_COUPLER)
                as SelectSearchPageDeCoupler<Text>
    }

    /**
     * The search key doubles as the request id, so each load follows the current key.
     */
    override val initialRequestId: String get() = searchKey

    override fun isEnablePage(): Boolean {
        return deCoupler.isEnablePage()
    }

    private var searchKey = ""

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (isMultiSelect) {
            inflater.inflate(R.menu.menu_sure, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_sure -> {
                // Relies on multi-select mode, where every cell holds a SelectableTextImpl built
                // in transformUIData; only the contents of checked items are returned.
                val selectedTextList = initialViewData!!.map { e -> e.item }
                    .map { e -> e as SelectableTextImpl }
                    .mapNotNull { e -> if (e.isSelected) e.content else null }
                OkActivityResult.setResultData(requireActivity(), selectedTextList as Serializable)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun getApiObservable(
        id: String,
        page: Int,
        size: Int
    ): Observable<List<Text>> {
        return deCoupler.getApiObservable(id, page, size)
    }

    override fun transformUIData(
        page: Int,
        itemList: MutableList<CommonRichTextCell<Text>>,
        data: List<Text>
    ) {
        if (isMultiSelect) {
            val list = data.map { e ->
                if (e !is IdText) throw ClassCastException("${e::class.java.simpleName}must be IdText!!!")
                else e
            }.map { e ->
                SelectableTextImpl(e).apply {
                    // Pre-checked when the item's id is in selectedIds; e.g. ids [3, 7] check
                    // items 3 and 7, and null ids leave all unchecked.
                    isSelected =
                        (selectedIds?.any { f -> f == id }) ?: false
                }
            }.map { e ->
                CommonRichTextCell(e as Text, searchKey)
            }
            itemList.addAll(list)
        } else {
            itemList.addAll(data.map { e -> CommonRichTextCell(e, searchKey) })
        }
    }

    override fun addMoreData(
        initialData: List<Text>,
        data: List<Text>
    ): List<Text> {
        (initialData as MutableList<Text>).addAll(data)
        // The new page is appended in place, so the initial list must really be mutable.
        return initialData
    }

    override fun checkIfGotAllData(data: List<Text>): Boolean {
        // A page of fewer than 19 items counts as the last; e.g. 19 items triggers another
        // request, 18 ends loading. With paging off, one load is final.
        return !isEnablePage() || data.isEmpty() || data.size < 19
    }

    override fun onInterceptListItemClick(
        itemView: View,
        position: Int,
        item: CommonRichTextCell<Text>
    ): Boolean {
        if (isMultiSelect) {
            // Returning false leaves the click to the base fragment.
            return false
        } else {
            OkActivityResult.setResultData(requireActivity(), item.item)
            return true
        }
    }

    override fun onSearchKeyChanged(searchKey: String) {
        // Stored before refreshData so the refreshed request id and the new cells use the new key.
        this.searchKey = searchKey
        refreshData()
    }

    override val viewCallback: CommonTextSelectorDelegate.Callback by lazy { CommonTextSelectorDelegateCallback() }

    private inner class CommonTextSelectorDelegateCallback : BaseSearchDelegateCallbackImpl(),
        CommonTextSelectorDelegate.Callback {

        override fun getSearchEnable(): Boolean {
            // Search is enabled exactly when the decoupler supplies a non-empty hint.
            return deCoupler.getSearchHint().isNotEmpty()
        }

        override fun getSearchHint(): String {
            return deCoupler.getSearchHint()
        }
    }
}
