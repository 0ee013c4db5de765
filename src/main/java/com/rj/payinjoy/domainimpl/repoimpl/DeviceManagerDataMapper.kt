/*
 * Returns the DeviceMangerResp payload of an HTTP result as it is, with no conversion, and gives
 * null when there is no payload.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.DeviceMangerResp
import io.reactivex.functions.Function

internal object DeviceManagerDataMapper : Function<HttpResult<DeviceMangerResp>, DeviceMangerResp?> {
    override fun apply(it: HttpResult<DeviceMangerResp>): DeviceMangerResp? {
        return it.data
    }

}
