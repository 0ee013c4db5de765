/*
 * Handles a failed push-switch update by showing the exception's display message and telling the
 * settings view delegate, if present, that the switch change failed; the requested checked value
 * is not used.
 */
package com.rj.payinjoy.ui.settings

import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.util.ToastUtil

/**
 * 推送设置失败处理
 */
internal class PushSettingFailure(private val callback: SecureSettingsFragment.SecureSettingsDelegateCallback) : (Boolean, ApiException) -> Unit {
    override fun invoke(checked: Boolean, e: ApiException) {
        ToastUtil.showShortToast(e.displayMessage)
        callback.fragment.viewDelegate?.onSwitcherNotificationStateFailed()
    }
}
