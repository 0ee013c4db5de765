/*
 * Builds the proxy that refreshes the fragment's QR code: it fetches info for an amount, is bound
 * to the fragment, shows progress in its context, and hands results to QrCodeRefreshSuccess.
 */
package com.rj.payinjoy.ui.product

import com.rj.payinjoy.core.proxy.IdDataProxy
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.QRCodeInfo

internal class QrCodeRefreshProxyCreator constructor(
        val fragment: GatheringByQRCodeFragment) : () -> IdDataProxy<String?, QRCodeInfo> {

    override fun invoke(): IdDataProxy<String?, QRCodeInfo> {
        return ProxyFactory.createIdProxy(QrCodeInfoRequest)
                .bind(fragment)
                .progress(fragment.context)
                .onSuccess(QrCodeRefreshSuccess(this))
    }
}
