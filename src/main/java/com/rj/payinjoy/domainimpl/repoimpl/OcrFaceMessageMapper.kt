/*
 * Discards the response body and returns only the HttpResult's message, which may be null.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult

import io.reactivex.functions.Function

internal object OcrFaceMessageMapper : Function<HttpResult<Any>, String?> {
    override fun apply(it: HttpResult<Any>): String? {
        return it.message
    }
}
