package com.rj.payinjoy.core.proxy

import com.rj.payinjoy.core.proxy.usecase.ApiIdRequestUseCase
import com.rj.payinjoy.core.proxy.usecase.UseCase
import io.reactivex.Observable

/**
 * Makes proxies that run a repository call (API.LOGIC / API.AUTH) as a use case.
 */
object ProxyFactory {

    fun <D : Any> createProxy(caller: () -> Observable<D>): DataProxy<D> = DataProxy(createIdProxy<Unit, D> { caller() })

    fun <ID, D : Any> createIdProxy(caller: (ID) -> Observable<D>): IdDataProxy<ID, D> = object : IdDataProxy<ID, D>() {
        override fun createUseCase(id: ID): UseCase<D> = ApiIdRequestUseCase(id, caller)
    }
}
