/*
 * Runnable that starts the next records poll after a successful load.
 */
package com.rj.payinjoy.ui.product

internal class ReloadAfterSuccessRunnable(private val listener: RecordsLoadedListener) : Runnable {

    override fun run() {
        listener.fragment.loadPaymentRecords()
    }
}
