/*
 * Returns true for every HttpResult of the arrival-setting save, whatever its data or message.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult

import io.reactivex.functions.Function

private object SaveArrivalSettingMapper : Function<HttpResult<Any>, Boolean> {
    override fun apply(httpResult: HttpResult<Any>): Boolean {
        return  true
    }
}
