/*
 * After a failed records load, schedules a retry on the fragment's handler five seconds later; the
 * request and the error are not used.
 */
package com.rj.payinjoy.ui.product

import com.rj.payinjoy.domain.argument.PaymentRecordsReq
import com.rj.payinjoy.domain.croe.exception.ApiException

internal class RecordsErrorListener(
        val fragment: GatheringByQRCodeFragment) : (PaymentRecordsReq, ApiException) -> Unit {

    override fun invoke(request: PaymentRecordsReq, exception: ApiException) {

        fragment.handler.postDelayed(ReloadAfterErrorRunnable(this), 5000)
    }
}
