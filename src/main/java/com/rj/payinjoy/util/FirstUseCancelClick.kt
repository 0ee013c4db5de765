/*
 * Cancels the first-use verification dialog. It stops the code countdown, reports null to the
 * finish callback, then closes the dialog.
 */
package com.rj.payinjoy.util

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.rj.payinjoy.domain.model.PayAccountInfo
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

internal class FirstUseCancelClick(
    private val dialog: Dialog,
    private val timer: Ref.ObjectRef<Disposable?>,
    private val account: PayAccountInfo,
    private val activity: Activity,
    private val onFinish: (Any?) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The shared reference must already hold a timer, which the send-code listener stores
        // after a successful request. If it is still null, the !! throws.
        val countdown = timer.element!!
        if (!countdown.isDisposed) {
            countdown.dispose()
        }
        // Null here contrasts with the account that the verify listener passes on success.
        onFinish(null)
        dialog.dismiss()
    }
}
