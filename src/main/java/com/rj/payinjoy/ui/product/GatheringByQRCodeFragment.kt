package com.rj.payinjoy.ui.product

import android.content.Intent
import com.rj.payinjoy.domain.argument.PaymentRecordsReq
import com.rj.payinjoy.domain.model.QRCodeInfo
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.presenter.ItemListFragmentPresenter
import com.rj.payinjoy.ui.product.cell.GatheringRecordCell
import com.rj.payinjoy.ui.product.cell.QRCodeBottomBorderCell
import com.rj.payinjoy.ui.product.cell.QRCodeCell
import io.reactivex.Observable

/**
 * The collecting QR code (with or without an amount) above the payments made to it, which are
 * polled every 5 s while the page lives.
 */
class GatheringByQRCodeFragment : ItemListFragmentPresenter<GatheringByQRCodeDelegate, GatheringByQRCodeDelegate.Callback, String?, Cell, QRCodeInfo>() {

    companion object {
        private const val KEY_AMOUNT = "key_amount"
        private const val KEY_CITY = "key_city"

        fun setInitData(intent: Intent, amount: String?, city: String) {
            intent.putExtra(KEY_AMOUNT, amount)
            intent.putExtra(KEY_CITY, city)
        }
    }

    override val initialRequestId: String? by lazy { arguments?.getString(KEY_AMOUNT) }

    override val viewCallback: GatheringByQRCodeDelegate.Callback by lazy { GatheringByQRCodeDelegateCallback() }

    val handler by lazy(CreateHandler)

    private val qrCodeRefreshProxy by lazy { QrCodeRefreshProxyCreator(this)() }

    private val recordsProxy by lazy { CreatePaymentRecordsProxy().bind(this).onSuccess(RecordsLoadedListener(this)).onFailed(RecordsErrorListener(this)) }

    /** The poll's request: the code shown (a refresh puts in the new one) and the time to list payments from. */
    internal var recordsReq: PaymentRecordsReq? = null

    override fun isEnablePage() = false

    override fun getApiObservable(id: String?, page: Int, size: Int): Observable<QRCodeInfo> = QrCodeInfoRequest(id)

    override fun transformUIData(page: Int, itemList: MutableList<Cell>, data: QRCodeInfo) {
        itemList.add(createQRCodeCell(data))
        itemList.add(QRCodeBottomBorderCell())
        itemList.add(GatheringRecordCell())
        // The records poll starts with the first code, from the time it was made.
        if (recordsReq == null) {
            recordsReq = PaymentRecordsReq(data.qrCodeNo, data.getTime)
            loadPaymentRecords()
        }
    }

    /** A refresh asks for a new code with the amount given (null: no amount). */
    fun createQRCodeCell(info: QRCodeInfo) = QRCodeCell(info) { qrCodeRefreshProxy.request(it) }

    fun loadPaymentRecords() {
        recordsReq?.let { recordsProxy.request(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    private inner class GatheringByQRCodeDelegateCallback : ItemListDelegateCallbackImpl(), GatheringByQRCodeDelegate.Callback
}
