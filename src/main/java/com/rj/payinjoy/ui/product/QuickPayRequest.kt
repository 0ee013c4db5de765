/*
 * Sends a QuickPayReq through API.LOGIC.quickPay and returns that Observable of QuickPayResp
 * unchanged.
 */
package com.rj.payinjoy.ui.product

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.QuickPayReq
import com.rj.payinjoy.domain.model.QuickPayResp

import io.reactivex.Observable

// 发起快捷支付请求
internal object QuickPayRequest : (QuickPayReq) -> Observable<QuickPayResp> {
    override fun invoke(req: QuickPayReq): Observable<QuickPayResp> {
        return API.LOGIC.quickPay(req)
    }
}
