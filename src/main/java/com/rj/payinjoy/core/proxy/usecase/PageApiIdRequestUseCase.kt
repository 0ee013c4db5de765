/*
 * Stores an ID, paging parameters and a request function; building the observable passes both
 * stored values to it, so UseCase.execute runs the paged call.
 */
package com.rj.payinjoy.core.proxy.usecase

import com.rj.payinjoy.core.proxy.PageActionParameter

import io.reactivex.Observable

class PageApiIdRequestUseCase<ID, DATA>(
        private val id: ID,
        private val pages: PageActionParameter.Pages,
        private val caller: (ID, PageActionParameter.Pages) -> Observable<DATA>
) : UseCase<DATA>() {
    override fun buildUseCaseObservable(): Observable<DATA> {
        return caller(id, pages)
    }
}
