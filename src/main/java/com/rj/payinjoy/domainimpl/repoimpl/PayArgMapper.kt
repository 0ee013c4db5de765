/*
 * Unwraps the PayArg payload from an HTTP result; the declared output type is nullable, which
 * matches the null case.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.PayArg
import io.reactivex.functions.Function

internal object PayArgMapper : Function<HttpResult<PayArg>, PayArg?> {
    override fun apply(it: HttpResult<PayArg>): PayArg? {
        return it.data
    }
}
