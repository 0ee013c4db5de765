/*
 * Turns an ApiException into the GetCashBaseData supplied at construction by storing its error
 * code and display message there, then returns that instance.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.domain.model.GetCashBaseData
import io.reactivex.functions.Function

internal class DefaultCreditCardErrorMapper(private val def: GetCashBaseData) : Function<Throwable, GetCashBaseData?> {
    override fun apply(it: Throwable): GetCashBaseData? {
        // Any other Throwable is rethrown unchanged, so only API errors become a data value.
        if (it is ApiException) {
            def.apply {
                errorCode = it.errCode
                message = it.displayMessage
            }
            return def
        } else throw it
    }
}
