/*
 * Base class for the request wrappers: execute builds the subclass observable, subscribes on the
 * API thread executor and delivers results on the post-execution scheduler.
 */
package com.rj.payinjoy.core.proxy.usecase

import com.rj.payinjoy.core.proxy.API

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers

abstract class UseCase<DATA> {
    private var observable: Observable<DATA> = Observable.empty()

    fun execute(observer: Observer<DATA>) {
        // Rebuilt on every call, so each execute re-invokes the subclass request.
        observable = buildUseCaseObservable()
        observable
                .subscribeOn(Schedulers.from(API.provideThreadExecutor))
                .observeOn(API.postExecutionThread.scheduler)
                .subscribe(observer)
    }

    protected abstract fun buildUseCaseObservable(): Observable<DATA>
}
