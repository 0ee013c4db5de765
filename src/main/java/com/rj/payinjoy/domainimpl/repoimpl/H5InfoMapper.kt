/*
 * Hands back the H5Info payload of an HTTP result unchanged, or null when the result has none.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.H5Info
import io.reactivex.functions.Function

internal object H5InfoMapper : Function<HttpResult<H5Info>, H5Info?> {
    override fun apply(it: HttpResult<H5Info>): H5Info? {
        return it.data
    }
}
