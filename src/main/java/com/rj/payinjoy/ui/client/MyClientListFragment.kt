package com.rj.payinjoy.ui.client

import android.content.Intent
import android.os.Bundle

import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.MyClientListResp
import com.rj.payinjoy.domain.mudeltype.ClientType
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.presenter.ItemListFragmentPresenter
import com.rj.payinjoy.ui.client.cell.ClientListCell
import com.rj.payinjoy.ui.client.cell.MyClientSearchCell
import com.rj.payinjoy.ui.client.cell.MyClientSearchEmptyCell
import com.rj.payinjoy.ui.client.cell.MyClientStatisticsCell
import com.rj.payinjoy.ui.client.cell.TotalClientStatisticsCell
import com.rj.payinjoy.util.ToastUtil

import io.reactivex.Observable

class MyClientListFragment: ItemListFragmentPresenter<MyClientListDelegate, MyClientListDelegate.Callback,
        ClientType, Cell, MyClientListResp>() {

    override fun getSetupMode(): Int = if (!AppModule.isManagerRole()) {
            super.getSetupMode()
        } else {
            18
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 设置个人的话没有客户统计数据，也就没有第一个item了
        if (initialRequestId == ClientType.ALL) {
            hideToolbarLine()
        }

    }

    override fun getApiObservable(id: ClientType, page: Int, size: Int): Observable<MyClientListResp>
            = API.LOGIC.queryMyClientList(id, isAgent, page, size, "")

    override fun transformUIData(page: Int, itemList: MutableList<Cell>, data: MyClientListResp) {

        // The statistics cells are added only on page 1 of the ALL list. This keeps them at the
        // top and stops them repeating on later pages.
        if (initialRequestId == ClientType.ALL && page == 1) {
            itemList.add(MyClientStatisticsCell(data.myClientStatistics, isAgent))
            itemList.add(TotalClientStatisticsCell(data.totalClientStatistics, if (isAgent == true) "全部代理" else "全部客户"))
            itemList.add(MyClientSearchCell(searchKey, ::search))
        }

        itemList.addAll(data.clients.map { ClientListCell(it) })
    }

    override fun addMoreData(initialData: MyClientListResp, data: MyClientListResp): MyClientListResp {
        // The next page's clients are appended to the first response's, giving the running total.
        return initialData.copy(clients = initialData.clients + data.clients)
    }

    private val isAgent: Boolean? by lazy { arguments?.get(KEY_IS_AGENT) as? Boolean }

    /** The key of the last search; while one is set the list shows its results, without paging. */
    private var searchKey: String? = null

    override fun isEnablePage() = searchKey.isNullOrEmpty()

    /** Loading page 1 again ends the search. */
    override fun refreshData(showProgress: Boolean) {
        searchKey = null
        super.refreshData(showProgress)
    }

    /**
     * Replaces the clients below the search row (index 2) with those matching key, or with the
     * empty tip when none does; an empty key shows the whole list again.
     */
    private fun search(key: String?) {
        if (key.isNullOrEmpty()) return refreshData()
        searchKey = key
        request(ProxyFactory.createIdProxy<String, MyClientListResp> {
            API.LOGIC.queryMyClientList(initialRequestId, isAgent, 1, PAGE_SIZE, it)
        }, key.orEmpty(), true, { _, d ->
            viewDelegate?.apply {
                removeAfter(3)
                if (d.clients.isEmpty()) adapter.addAll(listOf(MyClientSearchEmptyCell()), true)
                else addAllItem(d.clients.mapTo(mutableListOf()) { ClientListCell(it) })
            }
        }) { _, e -> ToastUtil.showShortToast(e.displayMessage) }
    }

    /**
     * Completion is judged on the client list alone.
     */
    override fun checkIfGotAllData(data: MyClientListResp): Boolean = checkAnyIfGotAllData(data.clients)

    override val initialRequestId: ClientType by lazy {
        // A missing or wrong-typed extra falls back to ALL.
        arguments?.getSerializable(KEY_CLIENT_LIST_TYPE) as? ClientType ?: ClientType.ALL
    }

    override val viewCallback: MyClientListDelegate.Callback by lazy { MyClientListDelegateCallback() }

    private inner class MyClientListDelegateCallback: ItemListDelegateCallbackImpl(), MyClientListDelegate.Callback {
        override fun isNotAgentPage() = isAgent == null
    }

    companion object {
        private const val KEY_CLIENT_LIST_TYPE = "key_client_list_type"
        private const val KEY_IS_AGENT = "key_is_agent"
        /**
         * Writes the type under the key that initialRequestId reads back with getSerializable, and
         * isAgent (the agent team when true) when it is given.
         */
        fun setClientType(intent: Intent, type: ClientType, isAgent: Boolean?) {
            intent.putExtra(KEY_CLIENT_LIST_TYPE, type)
            isAgent?.let { intent.putExtra(KEY_IS_AGENT, it) }
        }
    }
}
