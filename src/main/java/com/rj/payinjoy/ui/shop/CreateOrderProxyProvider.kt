/*
 * Builds a new proxy on each call that maps a CreateOrderReq through order creation and payment,
 * shows progress in the fragment's context, binds to the fragment's view lifecycle and passes
 * results to CreateOrderSuccessHandler.
 */
package com.rj.payinjoy.ui.shop

import com.rj.payinjoy.core.proxy.IdDataProxy
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.argument.CreateOrderReq
import com.rj.payinjoy.domain.model.CreateOrderResult

/**
 * 下单支付代理
 */
internal class CreateOrderProxyProvider(val fragment: CreateOrderFragment): () -> IdDataProxy<CreateOrderReq, CreateOrderResult> {
    override fun invoke(): IdDataProxy<CreateOrderReq, CreateOrderResult> {
        return ProxyFactory.createIdProxy(
            CreateOrderRequestMapper(this)
        ).progress(fragment.context).bind(fragment.viewLifecycleOwner).onSuccess(
            CreateOrderSuccessHandler(this)
        )
    }
}
