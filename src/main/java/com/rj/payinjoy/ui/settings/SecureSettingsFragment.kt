/*
 * One load zips the push-switch state with the update check, so the page data exists only when
 * both requests succeed. The callback's actions mostly open other pages. The push switch sends its
 * new state to the server, and a failure goes to PushSettingFailure. Update info shown from the
 * update button comes from that same loaded data.
 */
package com.rj.payinjoy.ui.settings

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.UpdateInfo
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.util.StyleHelper
import io.reactivex.Observable

/**
 * 安全设置: login password, personal data, push switch (held by the server), version check,
 * unregister and logout.
 */
class SecureSettingsFragment : CommonFragmentPresenter<SecureSettingsDelegate, SecureSettingsDelegate.Callback, Any, SecureSettingsFragment.UpdateVersionAndNotification, SecureSettingsFragment.UpdateVersionAndNotification>() {

    /**
     * Holds the two zipped results as one page model.
     */
    class UpdateVersionAndNotification(val isNotificationOpened: Boolean, val updateInfo: UpdateInfo)

    override val viewCallback: SecureSettingsDelegate.Callback by lazy { SecureSettingsDelegateCallback() }

    override val initialRequestId: Any = defaultAny

    override fun getApiObservable(id: Any): Observable<UpdateVersionAndNotification> =
        Observable.zip(API.LOGIC.queryNotificationOpenState(), API.UPDATE.checkUpdate(), ApiObservableCombiner)

    inner class SecureSettingsDelegateCallback : CommonDelegateCallbackImpl(), SecureSettingsDelegate.Callback {

        val fragment: SecureSettingsFragment
            get() = this@SecureSettingsFragment

        override fun onPushSetting(open: Boolean) {
            // There is no success handler; only failure is acted on.
            ProxyFactory.createIdProxy(PushSettingRequest).progress(context).onFailed(PushSettingFailure(this)).request(open)
        }

        override fun onAccountSecurity() = Navigator.jumpToModifyPasswordPage(requireActivity())

        override fun onPersonalData() = Navigator.jumpToPersonalDataPage(requireActivity())

        // Logs out directly, with no confirmation here.
        override fun onLogout() = AppModule.logOut()

        override fun onUnregister() = Navigator.jumpToUnregisterConfirmPage(requireActivity())

        override fun onUpdateApp() {
            // Does nothing when the data has not loaded yet or there is no update info.
            initialData?.updateInfo?.also { StyleHelper.showUpdateInfo(requireActivity(), it, UpdateAppJump(it, this)) }
        }

        override fun onJumpToLink(title: String, link: String) = Navigator.jumpToCommonWeb(requireActivity(), link, title)
    }
}
