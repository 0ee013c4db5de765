/*
 * Describes one device: bind time, number and status may be null, but deviceType never is.
 */
package com.rj.payinjoy.data.apidata

import com.rj.payinjoy.domain.model.DeviceType

data class MyDevicesDataBean(
    val bindTime: String?,
    val deviceNo: String?,
    val deviceStatus: Boolean?,
    val deviceType: DeviceType
)
