/*
 * RxJava mapper that returns the AdjustPriceItem list payload unchanged, or null when the response
 * has no data; an empty list stays empty.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.AdjustPriceItem

import io.reactivex.functions.Function

internal object GetAdjustPriceInitDataMapper :
    Function<HttpResult<List<AdjustPriceItem>>, List<AdjustPriceItem>?> {
    override fun apply(it: HttpResult<List<AdjustPriceItem>>): List<AdjustPriceItem>? {
        return it.data
    }

}
