/*
 * Drives the security settings screen, binding its rows and buttons to callback actions and
 * showing notification and update state. bindView wires the click targets, the version label and
 * the agreement links. setInitialData then sets the notification switch and the update button from
 * the supplied data. If changing the push setting fails, onSwitcherNotificationStateFailed flips
 * the switch back without reporting that flip as a new user change.
 */
package com.rj.payinjoy.ui.settings

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.rj.payinjoy.EnvConfig
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.widget.formview.FormView
import com.rj.payinjoy.widget.richtextview.RichTextView

class SecureSettingsDelegate : CommonViewDelegate<SecureSettingsDelegate.Callback, SecureSettingsFragment.UpdateVersionAndNotification>() {
    override val rootLayoutId: Int
        get() = R.layout.fragment_secure_settings

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        containerView.findViewById<TextView>(R.id.tvAppVersion).apply {
            // The version text is fixed here and is not read from the build.
            text = "App版本号：V2.3.5"
        }
        bindClickEvent(
            containerView.findViewById<FormView>(R.id.fvAccountSecurity),
            containerView.findViewById<FormView>(R.id.fvUnregister),
            containerView.findViewById<FormView>(R.id.fvPersonalData),
            containerView.findViewById<Button>(R.id.btnLogout),
            containerView.findViewById<Button>(R.id.btnUpdateTip)
        )

        containerView.findViewById<RichTextView>(R.id.rtvUserAgreement).apply {
            setOnLinkClickListener {
                // Repeated taps on the agreement text are filtered before any link opens.
                if (isNotViewDoubleClick(containerView.findViewById<RichTextView>(R.id.rtvUserAgreement))) {
                    val urls = EnvConfig.getEnv()
                    // A link id of "1" opens the user agreement; any other id opens the privacy
                    // policy, both built on the environment's web base URL.
                    if (it == "1") {
                        viewCallback.onJumpToLink("用户服务协议", "${urls.WEB_BASE_URL}${urls.USER_AGREEMENT}")
                    } else {
                        viewCallback.onJumpToLink("隐私政策", "${urls.WEB_BASE_URL}${urls.PRIVACY_POLICY}")
                    }
                }
            }
        }
    }

    override fun setInitialData(data: SecureSettingsFragment.UpdateVersionAndNotification) {
        // The checked state is set before the listener is attached, so the initial value does not
        // trigger onPushSetting.
        containerView.findViewById<SwitchCompat>(R.id.scNotificationSwitcher).apply {
            isChecked = data.isNotificationOpened
        }.setOnCheckedChangeListener { _, isChecked ->
            viewCallback.onPushSetting(isChecked)
        }

        containerView.findViewById<Button>(R.id.btnUpdateTip).apply {
            // When already up to date, the button is restyled as plain right-aligned text and made
            // non-clickable, so onUpdateApp cannot fire from it.
            if (data.updateInfo.isUpdated) {
                text = "此版本为最新版本无需更新"
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                setPadding(0, 0, 0, 0)
                background = null
                isClickable = false
                isFocusable = false
                textSize = 12f
            } else {
                gravity = Gravity.CENTER
                text = "检查更新"
            }
        }
    }

    /**
     * Removing the listener first keeps the reverting toggle from calling onPushSetting and
     * starting another request. For example, a failed switch to on sets it back to off silently,
     * then reattaches the listener.
     */
    fun onSwitcherNotificationStateFailed() {
        // Revert the switch without notifying the callback, then restore the listener
        containerView.findViewById<SwitchCompat>(R.id.scNotificationSwitcher).apply {
            setOnCheckedChangeListener(null)
        }.apply {
            isChecked = !isChecked
        }.setOnCheckedChangeListener { _, isChecked ->
            viewCallback.onPushSetting(isChecked)
        }
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        // Each bound view maps to exactly one callback action; other ids are ignored.
        when (v.id) {
            com.rj.injoypay.R.id.fvAccountSecurity -> {
                viewCallback.onAccountSecurity()
            }
            com.rj.injoypay.R.id.fvPersonalData -> {
                viewCallback.onPersonalData()
            }
            com.rj.injoypay.R.id.btnLogout -> {
                viewCallback.onLogout()
            }
            com.rj.injoypay.R.id.fvUnregister -> {
                viewCallback.onUnregister()
            }
            com.rj.injoypay.R.id.btnUpdateTip -> {
                viewCallback.onUpdateApp()
            }
            else -> {
            }
        }
    }

    /**
     * Actions the hosting screen must implement for every control on this settings page.
     */
    interface Callback : CommonViewDelegate.CommonViewDelegateCallback {
        fun onPushSetting(open: Boolean)
        fun onAccountSecurity()
        fun onPersonalData()
        fun onLogout()
        fun onUnregister()
        fun onUpdateApp()
        fun onJumpToLink(title: String, link: String)
    }
}
