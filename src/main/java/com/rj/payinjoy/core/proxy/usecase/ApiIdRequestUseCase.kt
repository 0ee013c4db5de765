/*
 * Holds an ID with a request function; each build passes that ID to it.
 */
package com.rj.payinjoy.core.proxy.usecase

import io.reactivex.Observable

class ApiIdRequestUseCase<ID, DATA>(private val id: ID, private val caller: (ID) -> Observable<DATA>) : UseCase<DATA>() {
    override fun buildUseCaseObservable(): Observable<DATA> {
        return caller(id)
    }
}
