/*
 * RxJava mapper that passes the ArrivalSettingsItem list payload through unchanged, returning null
 * when the response carries no data.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.ArrivalSettingsItem

import io.reactivex.functions.Function

internal object GetArrivalSettingsMapper :
    Function<HttpResult<List<ArrivalSettingsItem>>, List<ArrivalSettingsItem>?> {
    override fun apply(it: HttpResult<List<ArrivalSettingsItem>>): List<ArrivalSettingsItem>? {
        return it.data
    }

}
