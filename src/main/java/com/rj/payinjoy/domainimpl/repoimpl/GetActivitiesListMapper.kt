/*
 * RxJava mapper that unwraps a paged activities response to just its item list, dropping the page
 * wrapper; null when the response has no data.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.data.core.PageableResult
import com.rj.payinjoy.domain.model.ActivitiesItem

import io.reactivex.functions.Function

internal object GetActivitiesListMapper :
    Function<HttpResult<PageableResult<ActivitiesItem>>, List<ActivitiesItem>?> {
    override fun apply(it: HttpResult<PageableResult<ActivitiesItem>>): List<ActivitiesItem>? {
        return it.data?.list
    }
}
