/*
 * Binds paging parameters to a request function; buildUseCaseObservable hands the same stored
 * pages to it each time UseCase.execute runs.
 */
package com.rj.payinjoy.core.proxy.usecase

import com.rj.payinjoy.core.proxy.PageActionParameter

import io.reactivex.Observable

class PageApiRequestUseCase<DATA>(
        private val pages: PageActionParameter.Pages,
        private val caller: (PageActionParameter.Pages) -> Observable<DATA>
) : UseCase<DATA>() {
    override fun buildUseCaseObservable(): Observable<DATA> {
        return caller(pages)
    }
}
