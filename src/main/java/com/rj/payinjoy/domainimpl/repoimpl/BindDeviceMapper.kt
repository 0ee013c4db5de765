/*
 * RxJava mapper that unwraps the device-binding response to its DevicesInfo payload, giving null
 * when the response carries no data.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.DevicesInfo

import io.reactivex.functions.Function

internal object BindDeviceMapper : Function<HttpResult<DevicesInfo>, DevicesInfo?>{
    override fun apply(it: HttpResult<DevicesInfo>): DevicesInfo? {
        return it.data
    }

}
