/*
 * Pairs an HMS instance-id handle with the app id used to request its token.
 */
package com.rj.payinjoy.im.push

import com.huawei.hms.aaid.HmsInstanceId

internal data class HmsInstanceIdWrapper(
    val hmsId: HmsInstanceId,
    val appId: String
)
