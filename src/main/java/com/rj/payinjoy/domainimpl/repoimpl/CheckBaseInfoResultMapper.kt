/*
 * RxJava mapper that unwraps the base-info check response to its NetInAuthResult payload, or null
 * when no data is present.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.NetInAuthResult

import io.reactivex.functions.Function

internal object CheckBaseInfoResultMapper : Function<HttpResult<NetInAuthResult>, NetInAuthResult?> {
    override fun apply(it: HttpResult<NetInAuthResult>): NetInAuthResult? {
        return it.data
    }
}
