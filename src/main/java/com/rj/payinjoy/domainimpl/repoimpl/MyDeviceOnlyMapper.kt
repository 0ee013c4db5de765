/*
 * Unwraps an HTTP result to its DevicesInfo payload for RxJava mapping, yielding null when the
 * result has no data.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.DevicesInfo
import io.reactivex.functions.Function

internal object MyDeviceOnlyMapper : Function<HttpResult<DevicesInfo>, DevicesInfo> {
    override fun apply(it: HttpResult<DevicesInfo>): DevicesInfo? {
        return it.data
    }
}
