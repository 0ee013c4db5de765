/*
 * Extracts the NetInAuthInfoData payload from an HTTP result for an RxJava map step, returning
 * null if it is absent.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.NetInAuthInfoData
import io.reactivex.functions.Function

internal object NetInAuthInfoDataMapper : Function<HttpResult<NetInAuthInfoData>, NetInAuthInfoData> {
    override fun apply(it: HttpResult<NetInAuthInfoData>): NetInAuthInfoData? {
        return it.data
    }
}
