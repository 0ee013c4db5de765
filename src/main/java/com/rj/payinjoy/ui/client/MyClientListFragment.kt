package com.rj.payinjoy.ui.client

import android.content.Intent
import android.os.Bundle

import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.MyClientListResp
import com.rj.payinjoy.domain.mudeltype.ClientType
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.presenter.ItemListFragmentPresenter
import com.rj.payinjoy.ui.client.cell.ClientListCell
import com.rj.payinjoy.ui.client.cell.MyClientStatisticsCell
import com.rj.payinjoy.ui.client.cell.TotalClientStatisticsCell

import io.reactivex.Observable

class MyClientListFragment: ItemListFragmentPresenter<MyClientListDelegate, MyClientListDelegate.Callback,
        ClientType, Cell, MyClientListResp>() {

    override val setupMode: Int
        get() = if (!AppModule.isManagerRole()) {
            super.setupMode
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
            = API.LOGIC.queryMyClientList(id, page, size)

    override fun transformUIData(page: Int, itemList: MutableList<Cell>, data: MyClientListResp) {

        // The statistics cells are added only on page 1 of the ALL list. This keeps them at the
        // top and stops them repeating on later pages.
        if (initialRequestId == ClientType.ALL && page == 1) {
            itemList.add(MyClientStatisticsCell(data.myClientStatistics))
            itemList.add(TotalClientStatisticsCell(data.totalClientStatistics))
        }

        itemList.addAll(data.clients.map { ClientListCell(it) })
    }

    override fun addMoreData(initialData: MyClientListResp, data: MyClientListResp): MyClientListResp {
        // The next page's clients are appended into the first response, which is changed in place
        // and returned as the running total.
        initialData.clients.addAll(data.clients)
        return initialData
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

    private inner class MyClientListDelegateCallback: ItemListDelegateCallbackImpl(), MyClientListDelegate.Callback

    companion object {
        private const val KEY_CLIENT_LIST_TYPE = "key_client_list_type"
        /**
         * Writes the type under the key that initialRequestId reads back with getSerializable.
         */
        fun setClientType(intent: Intent, type: ClientType) {
            intent.putExtra(KEY_CLIENT_LIST_TYPE, type)
        }
    }
}
