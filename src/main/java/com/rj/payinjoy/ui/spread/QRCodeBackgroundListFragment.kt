/*
 * Loads the QR code share info in one unpaged request and turns each of its background entries
 * into a grid cell. Tapping a cell opens the QR code preview page with the whole share info and
 * the index the cell reports. The list view comes from QRCodeBackgroundListDelegate, and this
 * presenter supplies its data and callback.
 */
package com.rj.payinjoy.ui.spread

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.QRCodeShareInfo
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.ui.base.presenter.ItemListFragmentPresenter
import com.rj.payinjoy.ui.spread.cell.QRCodeBackgroundListCell
import io.reactivex.Observable

/**
 * 二维码海报背景列表
 */
class QRCodeBackgroundListFragment : ItemListFragmentPresenter<QRCodeBackgroundListDelegate, QRCodeBackgroundListDelegate.Callback, Any,
        QRCodeBackgroundListCell, QRCodeShareInfo>() {

    /**
     * The request needs no id, so the shared default value is used.
     */
    override val initialRequestId: Any = CommonFragmentPresenter.defaultAny

    override val viewCallback: QRCodeBackgroundListDelegate.Callback by lazy {
        QRCodeBackgroundListDelegateCallback()
    }

    /**
     * Paging is off, so the page and size passed to getApiObservable are ignored and one call
     * returns the full list.
     */
    override fun isEnablePage(): Boolean {
        return false
    }

    override fun getApiObservable(id: Any, page: Int, size: Int): Observable<QRCodeShareInfo> {
        return API.LOGIC.getQRCodeShareInfo()
    }

    /**
     * Cells keep backgroundList order. Each click lambda captures the same data object, and the
     * index comes from the cell itself.
     */
    override fun transformUIData(page: Int, itemList: MutableList<QRCodeBackgroundListCell>, data: QRCodeShareInfo) {
        val cells = data.backgroundList.map { backgroundInfo ->
            QRCodeBackgroundListCell(backgroundInfo.bgUrl) { index ->
                Navigator.jumpToQRCodePreviewPage(requireActivity(), data, index)
            }
        }
        // Cells are appended to the list passed in. An empty backgroundList adds nothing.
        itemList.addAll(cells)
    }

    /**
     * Uses the base callback behaviour unchanged and only adds the delegate's Callback type.
     */
    private inner class QRCodeBackgroundListDelegateCallback : ItemListDelegateCallbackImpl(), QRCodeBackgroundListDelegate.Callback
}
