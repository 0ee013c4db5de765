/*
 * Runnable that starts the records load again once the error delay has passed.
 */
package com.rj.payinjoy.ui.product

internal class ReloadAfterErrorRunnable(private val listener: RecordsErrorListener) : Runnable {

    override fun run() {
        listener.fragment.loadPaymentRecords()
    }
}
