/*
 * A DisposableObserver whose error, completion and item callbacks do nothing unless a subclass
 * overrides them.
 */
package com.rj.payinjoy.core.proxy.subscriber

import io.reactivex.observers.DisposableObserver

abstract class UseCaseSubscriber<T : Any> : DisposableObserver<T>() {
    override fun onError(e: Throwable) {

    }

    override fun onComplete() {


    }

    override fun onNext(t: T) {

    }

}
