/*
 * Sets up the registration screen and turns its input into callback calls. It fills the welcome
 * text with the app name, moves the navigation icon below the status bar, and opens the agreement
 * or privacy page when a link in the rich text is tapped. It also checks the phone number and the
 * consent checkbox before asking the callback to set a password. The back icon and the login link
 * both just finish the screen.
 */
package com.rj.payinjoy.ui.auth

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import com.rj.payinjoy.EnvConfig
import com.rj.payinjoy.R
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.domain.isIn
import com.rj.payinjoy.domainimpl.getStringText
import com.rj.payinjoy.domainimpl.setMarginTop
import com.rj.payinjoy.tools.statusbar.StatusBarHelper
import com.rj.payinjoy.ui.base.delegate.BaseViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.ToastUtil
import com.rj.payinjoy.widget.richtextview.RichTextView

class RegisterDelegate : BaseViewDelegate<RegisterDelegate.Callback>() {
    // 在此指定布局文件的id
    override val rootLayoutId: Int = R.layout.fragment_register

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)

        // 欢迎语
        containerView.findViewById<TextView>(R.id.tvWelcome).text =
                String.format(getString(R.string.login_welcome_tip), AppModule.appName)

        // 顶部偏移
        containerView.findViewById<AppCompatImageView>(R.id.ivNavigation)
                .setMarginTop(StatusBarHelper.getStatusBarOffsetPx(context))

        // 富文本视图
        containerView.findViewById<RichTextView>(R.id.rtvUserAgreement).setOnLinkClickListener { link ->
            if (isNotViewDoubleClick(containerView.findViewById<RichTextView>(R.id.rtvUserAgreement))) {
                val env = EnvConfig.getEnv()
                // Link "1" opens the user agreement, and every other link value opens the privacy
                // policy. Each URL is the current environment's web base address followed by that
                // page's path.
                if (link == "1") {
                    viewCallback.onJumpToLink("用户服务协议", env.WEB_BASE_URL + env.USER_AGREEMENT)
                } else {
                    viewCallback.onJumpToLink("隐私政策", env.WEB_BASE_URL + env.PRIVACY_POLICY)
                }
            }
        }

        // 注册点击事件
        bindClickEvent(containerView.findViewById(R.id.btnSetPsw),
                containerView.findViewById<AppCompatImageView>(R.id.ivNavigation),
                containerView.findViewById<TextView>(R.id.tvLogin))
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)

        if (v.id.isIn(com.rj.injoypay.R.id.ivNavigation, com.rj.injoypay.R.id.tvLogin)) {
            viewCallback.onFinish()
        } else if (v.id == com.rj.injoypay.R.id.btnSetPsw) {
            val phoneNumber = containerView.findViewById<AppCompatEditText>(R.id.etPhoneNumber).getStringText()
            // Only emptiness is checked here, with no format check. The consent box is checked
            // after this, so a missing number is reported first.
            if (phoneNumber.isEmpty()) {
                ToastUtil.showShortToast("请您输入手机号")
            } else if (!containerView.findViewById<CheckBox>(R.id.cbAgree).isChecked) {
                ToastUtil.showShortToast("请阅读并同意《用户服务协议》及《隐私政策》")
            } else {
                // The invitation code is passed on without any check, so it may be empty.
                viewCallback.onSetPsw(phoneNumber,
                        containerView.findViewById<AppCompatEditText>(R.id.etInvitationCode).getStringText())
            }
        }
    }

    interface Callback : BaseViewDelegate.BaseViewDelegateCallback {
        fun onJumpToLink(title: String, link: String)
        fun onSetPsw(phoneNumber: String, invitationCode: String)

        /**
         * Called for both the navigation icon and the login link.
         */
        fun onFinish()
    }
}
