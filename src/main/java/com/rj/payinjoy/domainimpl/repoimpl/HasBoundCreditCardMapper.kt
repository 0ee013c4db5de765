/*
 * Turns the default trade card response into a Boolean that is true only when data is present and
 * its isEmpty check returns false.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.DefTradeCardBean
import com.rj.payinjoy.data.core.HttpResult

import io.reactivex.functions.Function

internal object HasBoundCreditCardMapper : Function<HttpResult<DefTradeCardBean?>, Boolean> {
    override fun apply(it: HttpResult<DefTradeCardBean?>): Boolean {
        val data = it.data
        // A null body short-circuits to false, so isEmpty is never called on null.
        return data != null && !data.isEmpty()
    }
}
