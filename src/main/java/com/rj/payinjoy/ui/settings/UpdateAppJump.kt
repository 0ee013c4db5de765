package com.rj.payinjoy.ui.settings

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.domain.model.UpdateInfo

/**
 * 升级应用跳转
 */
internal class UpdateAppJump(
    private val info: UpdateInfo, private val callback: SecureSettingsFragment.SecureSettingsDelegateCallback
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        // The confirmed flag is ignored; every call opens the update URL in the common web page.
        Navigator.jumpToCommonWeb(callback.fragment.requireActivity(), info.updateUrl, byBrowser = true)
    }
}
