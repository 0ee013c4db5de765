/*
 * Builds the proxy that requests an SMS code for income extraction. The proxy is bound to
 * ExtractionIncomeFragment. Success and failure both hide the progress indicator and show a toast.
 * Success also tells the view delegate that sending worked, so the view can react.
 */
package com.rj.payinjoy.ui.income

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.IdDataProxy
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.argument.ExtractionIncomeSmsCodeReq
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil

internal class SendSmsCodeProxyProvider(private val fragment: ExtractionIncomeFragment) :
    () -> IdDataProxy<ExtractionIncomeSmsCodeReq, String> {
    override fun invoke(): IdDataProxy<ExtractionIncomeSmsCodeReq, String> =
        ProxyFactory.createIdProxy { req: ExtractionIncomeSmsCodeReq -> API.LOGIC.sendExtractionIncomeSmsCode(req) }.bind(fragment)
            .onSuccess { _, data ->
                StyleHelper.hideProgress(fragment.context)
                ToastUtil.showShortToast(data)
                // The returned text is toasted before the delegate is notified, and the call is
                // skipped when viewDelegate is null.
                fragment.viewDelegate?.onSendSmsCodeSuccess()
            }.onFailed { _, e ->
                // An invalid image code requires a fresh one
                if (e.errCode == 1009) {
                    fragment.viewDelegate?.refreshImageCode()
                }
                StyleHelper.hideProgress(fragment.context)
                // Every failure shows the error's display message, including code 1009 after the
                // image code has been refreshed.
                ToastUtil.showShortToast(e.displayMessage)
            }
}
