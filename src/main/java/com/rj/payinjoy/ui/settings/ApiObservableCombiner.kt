/*
 * Combines a push-switch state and update info from two RxJava streams into one
 * SecureSettingsFragment.UpdateVersionAndNotification, passing both values through unchanged in
 * argument order.
 */
package com.rj.payinjoy.ui.settings

import com.rj.payinjoy.domain.model.UpdateInfo
import io.reactivex.functions.BiFunction

/**
 * 合并更新版本请求响应和获取当前推送选项开关状态请求响应
 */
internal object ApiObservableCombiner: BiFunction<Boolean, UpdateInfo, SecureSettingsFragment.UpdateVersionAndNotification> {
    override fun apply(
        switcherOpened: Boolean, updateInfo: UpdateInfo
    ): SecureSettingsFragment.UpdateVersionAndNotification {
        return SecureSettingsFragment.UpdateVersionAndNotification(switcherOpened, updateInfo)
    }
}
