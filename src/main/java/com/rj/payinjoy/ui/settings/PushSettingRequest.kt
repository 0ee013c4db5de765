/*
 * Sends the requested push-notification open state to the logic API and returns its Boolean result
 * stream.
 */
package com.rj.payinjoy.ui.settings

import com.rj.payinjoy.core.proxy.API
import io.reactivex.Observable

/**
 * 推送开关设置接口请求
 */
internal object PushSettingRequest: (Boolean) -> Observable<Boolean> {
    override fun invoke(checked: Boolean): Observable<Boolean> {
        return API.LOGIC.updateNotificationOpenState(checked)
    }
}
