/*
 * After an order is created, reports the payment outcome in a toast, opens that order's detail
 * page and closes both the ordering screen and the commodity detail screen.
 */
package com.rj.payinjoy.ui.shop

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.domain.argument.CreateOrderReq
import com.rj.payinjoy.domain.model.CreateOrderResult
import com.rj.payinjoy.util.ToastUtil

/**
 * 下单成功后的处理
 */
internal class CreateOrderSuccessHandler(private val provider: CreateOrderProxyProvider) : (CreateOrderReq, CreateOrderResult) -> Unit {
    override fun invoke(request: CreateOrderReq, data: CreateOrderResult) {
        if (data.payError.isEmpty()) {
            ToastUtil.showShortToast("付款成功")
        } else {
            ToastUtil.showShortToast("付款失败：${data.payError}")
        }
        // Runs for both outcomes, because the order number exists even when the payment failed.
        Navigator.jumpToOrderDetailPage(
            provider.fragment.requireActivity(),
            data.orderNo
        )
        provider.fragment.finishActivity()
        AppModule.finishActivityByFragment(CommodityDetailFragment::class.java)
    }
}
