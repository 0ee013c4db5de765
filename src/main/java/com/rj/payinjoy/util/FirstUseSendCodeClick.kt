/*
 * Requests an SMS code for the account's phone, showing a progress indicator on the activity, and
 * starts the countdown on the code button once the request succeeds. The returned Disposable is
 * kept in the reference shared with the cancel listener, so closing the dialog can stop the
 * countdown.
 */
package com.rj.payinjoy.util

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.PayAccountInfo
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

internal class FirstUseSendCodeClick(
    private val timer: Ref.ObjectRef<Disposable?>,
    private val codeGetter: TextView,
    private val account: PayAccountInfo,
    private val activity: Activity,
    private val onFinish: (Any?) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        ProxyFactory.createIdProxy(SendSmsCodeFunction)
            .progress(activity)
            .onSuccess { _, _ ->
                timer.element = StyleHelper.onTimer(account, codeGetter)
            }
            .request(account.phone)
    }
}
