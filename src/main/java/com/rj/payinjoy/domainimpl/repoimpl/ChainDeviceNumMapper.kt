/*
 * RxJava mapper for the ChainDeviceNum call: returns the response message and drops the data
 * payload.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult

import io.reactivex.functions.Function

internal object ChainDeviceNumMapper : Function<HttpResult<Any>, String?>{
    override fun apply(it: HttpResult<Any>): String? {
        return it.message
    }

}
