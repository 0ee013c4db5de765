/*
 * Wraps a no-argument request function that each build of the observable invokes.
 */
package com.rj.payinjoy.core.proxy.usecase

import io.reactivex.Observable

class ApiRequestUseCase<DATA>(private val caller: () -> Observable<DATA>) : UseCase<DATA>() {

    override fun buildUseCaseObservable(): Observable<DATA> {
        return caller()
    }
}
