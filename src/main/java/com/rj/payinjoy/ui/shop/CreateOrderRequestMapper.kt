/*
 * Creates an order through the logic API, then runs the payment for the returned orderInfo before
 * the order is emitted downstream.
 */
package com.rj.payinjoy.ui.shop

import com.alipay.sdk.app.PayTask
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.CreateOrderReq
import com.rj.payinjoy.domain.emptyToNull
import com.rj.payinjoy.domain.model.CreateOrderResult
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * 下单支付请求映射
 */
internal class CreateOrderRequestMapper(private val provider: CreateOrderProxyProvider) : (CreateOrderReq) -> Observable<CreateOrderResult> {
    override fun invoke(req: CreateOrderReq): Observable<CreateOrderResult> {

        return API.LOGIC.createOrder(req).map(object: Function<CreateOrderResult, CreateOrderResult> {
            override fun apply(payOrder: CreateOrderResult): CreateOrderResult {
                // payV2 runs inside map and returns its result as a string map, so the emission
                // waits until the payment call returns.
                val payResult = PayTask(provider.fragment.requireActivity())
                    .payV2(payOrder.orderInfo, true)
                val resultStatus = payResult["resultStatus"]
                // Any status other than "9000", including a missing one, stores the memo or 未知错误
                // in payError; the order is emitted either way.
                if (resultStatus != "9000") {
                    payOrder.payError = (payResult["memo"]?.emptyToNull() ?: "未知错误")
                }
                return payOrder
            }
        })

    }

}
