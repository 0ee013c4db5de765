/*
 * Returns true for every HttpResult of the SMS-code request, ignoring its data and message.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult

import io.reactivex.functions.Function

private object SendSmsCodeForConfirmAccountMapper : Function<HttpResult<Any>, Boolean> {
    override fun apply(httpResult: HttpResult<Any>): Boolean {
        return  true
    }
}
