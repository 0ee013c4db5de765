/*
 * Confirms a quick payment by sending the order number, the confirmation code and the payment
 * channel's code together in one request.
 */
package com.rj.payinjoy.decoupler

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.QuickPayConfirmReq
import com.rj.payinjoy.domain.model.QuickPayResult
import com.rj.payinjoy.domain.mudeltype.PayChannel
import io.reactivex.Observable

/**
 * @param orderNo 订单号
 */
class QuickPayDeCoupler(
    orderNo: String,
    private val confirmCode: String,
    private val payChannel: PayChannel
): AbsQuickPayDeCoupler(orderNo){

    /**
     * The id argument is unused; all request data comes from the constructor and the inherited
     * order number.
     */
    override fun getApiObservable(id: Any): Observable<QuickPayResult> {
        return API.LOGIC.quickPayConfirm(
            QuickPayConfirmReq(orderNo, confirmCode, payChannel.channel))
    }
}
