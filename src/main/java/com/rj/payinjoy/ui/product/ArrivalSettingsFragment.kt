/*
 * Loads the arrival settings in one unpaged request and wraps each item in a cell, flagging the
 * last one. On commit, it sends the selected item's settle-method code and the code of its first
 * channel through the save proxy. Which item is selected is read from the items themselves, not
 * kept in this class.
 */
package com.rj.payinjoy.ui.product

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.SaveArrivalSettingReq
import com.rj.payinjoy.domain.model.ArrivalSettingsItem
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.ui.base.presenter.ItemListFragmentPresenter
import com.rj.payinjoy.ui.product.cell.ArrivalSettingsCell
import io.reactivex.Observable

/**
 * 聚合码到账方式: one settle method is picked, and saved with its first channel.
 */
class ArrivalSettingsFragment : ItemListFragmentPresenter<ArrivalSettingsDelegate, ArrivalSettingsDelegate.Callback, Any, ArrivalSettingsCell, List<ArrivalSettingsItem>>() {

    /**
     * The list request takes no id, so the shared default value is used.
     */
    override val initialRequestId: Any = CommonFragmentPresenter.defaultAny

    override val viewCallback: ArrivalSettingsDelegate.Callback by lazy { ArrivalSettingsDelegateCallback() }

    /**
     * The save proxy is built on the first commit.
     */
    private val saveProxy by lazy { ArrivalSettingsSaveProxyProvider(this)() }

    override fun isEnablePage() = false

    override fun getApiObservable(id: Any, page: Int, size: Int): Observable<List<ArrivalSettingsItem>> = API.LOGIC.getArrivalSettings()

    override fun transformUIData(page: Int, itemList: MutableList<ArrivalSettingsCell>, data: List<ArrivalSettingsItem>) {
        // The flag is true only for the final item; for example, with three items only index 2
        // gets true.
        itemList.addAll(data.mapIndexed { index, item -> ArrivalSettingsCell(item, index == data.lastIndex) })
    }

    private inner class ArrivalSettingsDelegateCallback : ItemListDelegateCallbackImpl(), ArrivalSettingsDelegate.Callback {
        override fun onCommit() {
            // Nothing is sent when the list has not loaded yet or no item is selected.
            val item = initialViewData?.firstOrNull { it.item.isSelected }?.item ?: return
            // The channel code is null when the channel list is null or empty.
            saveProxy.request(SaveArrivalSettingReq(item.settleMethod.code, item.channelList?.firstOrNull()?.code))
        }
    }
}
