/*
 * Builds the request proxy that submits an income extraction for ExtractionIncomeFragment. The
 * proxy is bound to the fragment. On success it hides the progress indicator, shows the returned
 * text, opens the extraction record page and resets the form; on failure it hides the progress
 * indicator and shows the error's display message.
 */
package com.rj.payinjoy.ui.income

import android.widget.Toast
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.IdDataProxy
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.ExtractionIncomeReq
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil

internal class ExtractionIncomeProxyProvider(private val fragment: ExtractionIncomeFragment) :
    () -> IdDataProxy<ExtractionIncomeReq, String> {
    override fun invoke(): IdDataProxy<ExtractionIncomeReq, String> =
        ProxyFactory.createIdProxy { req: ExtractionIncomeReq -> API.LOGIC.extractionIncome(req) }.bind(fragment)
            .onSuccess { _, data ->
                StyleHelper.hideProgress(fragment.context)
                ToastUtil.showSuccessToast(data, Toast.LENGTH_LONG)
                // requireActivity throws if the fragment is no longer attached when the result
                // arrives.
                Navigator.jumpToExtractionIncomeRecordPage(fragment.requireActivity())
                // viewDelegate is nullable, so the form reset is skipped when it is absent;
                // navigation has already started by then.
                fragment.viewDelegate?.resetPage()
            }.onFailed { _, e ->
                StyleHelper.hideProgress(fragment.context)
                ToastUtil.showShortToast(e.displayMessage)
            }
}
