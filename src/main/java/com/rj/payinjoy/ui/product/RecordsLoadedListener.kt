/*
 * Handles a successful records poll: new records are added to the list as cells, and the next poll
 * is always queued five seconds later.
 */
package com.rj.payinjoy.ui.product

import com.rj.payinjoy.domain.argument.PaymentRecordsReq
import com.rj.payinjoy.domain.model.PaymentRecords
import com.rj.payinjoy.ui.product.cell.PaymentRecordsCell

internal class RecordsLoadedListener(
        val fragment: GatheringByQRCodeFragment) : (PaymentRecordsReq, List<PaymentRecords>) -> Unit {

    override fun invoke(id: PaymentRecordsReq, data: List<PaymentRecords>) {

        // An empty result adds nothing and leaves the begin time as it was, but the poll is still
        // rescheduled below.
        if (data.isNotEmpty()) {
            // This changes the request object itself, so a later load that uses the same object
            // starts from the last record's pay time.
            id.beginTime = data.last().paySucceedTime

            fragment.viewDelegate?.addMoreRecordsData(data.map { PaymentRecordsCell(it) })
        }

        // Poll for new records again after 5 seconds
        fragment.handler.postDelayed(ReloadAfterSuccessRunnable(this), 5000)
    }

}
