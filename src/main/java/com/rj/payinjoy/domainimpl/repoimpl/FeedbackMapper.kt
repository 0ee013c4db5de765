/*
 * RxJava mapper that reduces the feedback submission response to its message, ignoring any data
 * payload.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult

import io.reactivex.functions.Function

internal object FeedbackMapper : Function<HttpResult<Any>, String?>{
    override fun apply(it: HttpResult<Any>): String? {
        return it.message
    }

}
