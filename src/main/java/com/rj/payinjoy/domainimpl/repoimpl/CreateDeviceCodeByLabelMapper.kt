/*
 * Unlike the message-only mappers, this one returns the response's String data payload rather than
 * its message.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult

import io.reactivex.functions.Function

internal object CreateDeviceCodeByLabelMapper : Function<HttpResult<String>, String?>{
    override fun apply(it: HttpResult<String>): String? {
        return it.data
    }
}
