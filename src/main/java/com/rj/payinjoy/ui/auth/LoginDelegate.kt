/*
 * Drives the login screen, which switches between SMS login (phone number, then a next step) and
 * password login (user name and password). It checks that the inputs are not empty and passes each
 * action to a Callback. bindView fills in the welcome text and pushes the title below the status
 * bar. It also shows or hides the register and find-password links by role and registers the
 * clickable views. isLoginBySms starts true and only switchLoginType changes it. That keeps the
 * visible groups, the button text and what tvFindPsw does in step with the flag.
 */
package com.rj.payinjoy.ui.auth

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.Group

import com.rj.payinjoy.R
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.domainimpl.getStringText
import com.rj.payinjoy.domainimpl.setMarginTop
import com.rj.payinjoy.tools.statusbar.StatusBarHelper
import com.rj.payinjoy.ui.base.delegate.BaseViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.ToastUtil

class LoginDelegate : BaseViewDelegate<LoginDelegate.Callback>() {
    override val rootLayoutId = R.layout.fragment_login

    //当前是否为短信登录方式（否则为密码登录）
    private var isLoginBySms = true
    /**
     * Records whether the password field had focus when the user last left password mode, so focus
     * can go back there on return.
     */
    private var isLastPswFocused = false

    /**
     * Receives the user's choices. Input is only passed on after the empty checks in onViewClick.
     */
    interface Callback : BaseViewDelegate.BaseViewDelegateCallback {
        /**
         * Only used in SMS mode, with the phone number as typed.
         */
        fun onLoginNextStep(phone: String)

        fun onLogin(userName: String, psw: String)

        fun onFindPsw()

        fun onBeServiceProvider()

        fun onRegister()
    }

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        // Puts AppModule.appName into the welcome format string.
        containerView.findViewById<TextView>(R.id.tvWelcome).text =
            String.format(
                getString(R.string.login_welcome_tip),
                AppModule.appName
            )
        // Sets the title's top margin to the status bar offset, so the title does not sit under
        // the status bar.
        containerView.findViewById<TextView>(R.id.tvLoginTitle).setMarginTop(
            StatusBarHelper.getStatusBarOffsetPx(
                context
            )
        )
        // The manager role hides registration and keeps tvFindPsw visible; its label then depends
        // on the mode.
        if (AppModule.isManagerRole()) {
            containerView.findViewById<TextView>(R.id.tvRegister).visibility = View.GONE
            bindClickEvent(
                containerView.findViewById<Button>(R.id.btnLogin),
                containerView.findViewById<TextView>(R.id.tvFindPsw),
                containerView.findViewById<TextView>(R.id.tvRegister),
                containerView.findViewById<TextView>(R.id.tvLoginBySms),
                containerView.findViewById<TextView>(R.id.tvLoginByPsw)
            )
        } else {
            // Other roles start in SMS mode, where tvFindPsw stays hidden. switchLoginType shows
            // it only in password mode.
            containerView.findViewById<TextView>(R.id.tvFindPsw).apply {
                text = getString(R.string.forget_password)
                visibility = View.GONE
            }
            containerView.findViewById<TextView>(R.id.tvRegister).visibility = View.VISIBLE
            bindClickEvent(
                containerView.findViewById<Button>(R.id.btnLogin),
                containerView.findViewById<TextView>(R.id.tvFindPsw),
                containerView.findViewById<TextView>(R.id.tvRegister),
                containerView.findViewById<TextView>(R.id.tvLoginBySms),
                containerView.findViewById<TextView>(R.id.tvLoginByPsw)
            )
        }
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            R.id.btnLogin -> {
                // In SMS mode only the phone field is read. An empty value shows a toast instead
                // of calling back.
                if (isLoginBySms) {
                    val phone = containerView.findViewById<AppCompatEditText>(R.id.etPhoneNumber)
                        .getStringText()
                    when {
                        phone.isEmpty() -> ToastUtil.showShortToast("请您输入手机号")
                        else -> viewCallback.onLoginNextStep(phone)
                    }

                } else {
                    val userName = containerView.findViewById<AppCompatEditText>(R.id.etUserName)
                        .getStringText()
                    val psw = containerView.findViewById<AppCompatEditText>(R.id.etPsw)
                        .getStringText()
                    // Conditions are checked in order, so with both fields empty only the user
                    // name message shows.
                    when {
                        userName.isEmpty() -> ToastUtil.showShortToast("请您输入手机号")
                        psw.isEmpty() -> ToastUtil.showShortToast("请您输入密码")
                        else -> viewCallback.onLogin(userName, psw)
                    }
                }
            }

            R.id.tvRegister -> {
                viewCallback.onRegister()
            }

            R.id.tvLoginBySms -> {
                switchLoginType(true)
            }

            R.id.tvLoginByPsw -> {
                switchLoginType(false)
            }

            // One view serves two actions. In SMS mode it opens the service-provider path,
            // otherwise password recovery.
            R.id.tvFindPsw -> {
                if (isLoginBySms) {
                    viewCallback.onBeServiceProvider()
                } else {
                    viewCallback.onFindPsw()
                }
            }

            else -> {}
        }
    }

    private fun switchLoginType(bySms: Boolean) {
        // Clicking the tab that is already active does nothing, so focus and field text are not
        // reset.
        if (isLoginBySms == bySms) return
        isLoginBySms = bySms
        if (bySms) {
            //切换到短信登录方式
            isLastPswFocused = containerView.findViewById<AppCompatEditText>(R.id.etPsw).isFocused
            containerView.findViewById<Button>(R.id.btnLogin).text = getString(R.string.next_step)
            containerView.findViewById<Group>(R.id.gLoginSms).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.tvLoginBySmsUnder).visibility = View.VISIBLE

            containerView.findViewById<Group>(R.id.gLoginPsw).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.tvLoginByPswUnder).visibility = View.GONE

            if (AppModule.isManagerRole()) {
                containerView.findViewById<TextView>(R.id.tvFindPsw)
                    .text = getString(R.string.be_service_provider)
            } else {
                containerView.findViewById<TextView>(R.id.tvFindPsw).visibility = View.GONE
            }

            // Copies the user name into the phone field so the number carries over. For example,
            // "13800000000" typed as a user name shows up as the phone number.
            containerView.findViewById<AppCompatEditText>(R.id.etPhoneNumber).apply {
                setText(containerView.findViewById<AppCompatEditText>(R.id.etUserName).text)
                requestFocus()
                // Puts the cursor at the end of the copied text; a null text gives position 0.
                setSelection(this.text?.length ?: 0)
            }

        } else {
            //切换到密码登录方式
            containerView.findViewById<Button>(R.id.btnLogin).text = getString(R.string.login)
            // This copy goes the other way, so the typed value survives switching back and forth.
            containerView.findViewById<AppCompatEditText>(R.id.etUserName)
                .setText(containerView.findViewById<AppCompatEditText>(R.id.etPhoneNumber).text)

            containerView.findViewById<Group>(R.id.gLoginSms).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.tvLoginBySmsUnder).visibility = View.GONE

            containerView.findViewById<Group>(R.id.gLoginPsw).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.tvLoginByPswUnder).visibility = View.VISIBLE

            if (AppModule.isManagerRole()) {
                containerView.findViewById<TextView>(R.id.tvFindPsw)
                    .text = getString(R.string.forget_password)
            } else {
                containerView.findViewById<TextView>(R.id.tvFindPsw).visibility = View.VISIBLE
            }

            // Gives focus back to the password field if it had focus before the switch to SMS,
            // otherwise to the user name.
            if (isLastPswFocused) {
                containerView.findViewById<AppCompatEditText>(R.id.etPsw).apply {
                    requestFocus()
                    setSelection(this.text?.length ?: 0)
                }
            } else {
                containerView.findViewById<AppCompatEditText>(R.id.etUserName).apply {
                    requestFocus()
                    setSelection(this.text?.length ?: 0)
                }
            }

        }
    }

    /**
     * Only fills the phone field. It neither changes the mode nor moves focus.
     */
    fun setDefaultPhone(defaultPhone: String) {
        containerView.findViewById<AppCompatEditText>(R.id.etPhoneNumber).setText(defaultPhone)
    }
}
