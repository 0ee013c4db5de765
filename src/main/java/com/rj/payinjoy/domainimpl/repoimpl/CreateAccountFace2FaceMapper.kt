/*
 * RxJava mapper for the Face2Face account creation call, keeping only the response message and
 * dropping the data.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult

import io.reactivex.functions.Function

internal object CreateAccountFace2FaceMapper: Function<HttpResult<Any>, String?> {
    override fun apply(it: HttpResult<Any>): String? {
        return it.message
    }

}
