/*
 * Extracts the String payload from an HttpResult unchanged. If the response has no data, the
 * result is null.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult

import io.reactivex.functions.Function

internal object FaceBizTokenMapper : Function<HttpResult<String>, String?> {
    override fun apply(it: HttpResult<String>): String? {
        return it.data
    }
}
