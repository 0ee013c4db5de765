/*
 * Runs the SMS verification screen for login or registration. It checks what the user types and
 * passes each action to the Callback: login, register, resend code and leave.
 * setPhoneNumberAndType must run before the user types or taps, because bizType and phoneNumber
 * are lateinit and the image-code URL stays null until then. setInitialData(true) or
 * refreshImageAuthCode shows the image-code group. onSendAuthCodeSuccess starts a countdown keyed
 * by the phone number, and the resend button stays disabled until it reaches zero.
 */
package com.rj.payinjoy.ui.auth

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.VISIBLE
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group

import com.rj.payinjoy.EnvConfig
import com.rj.payinjoy.R
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.domain.argument.BizType
import com.rj.payinjoy.domainimpl.getStringText
import com.rj.payinjoy.domainimpl.setMarginTop
import com.rj.payinjoy.tools.statusbar.StatusBarHelper
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.netWork
import com.rj.payinjoy.util.setVisibleOrGone
import com.rj.payinjoy.util.Timers
import com.rj.payinjoy.util.ToastUtil

class VerifyAuthCodeDelegate : CommonViewDelegate<VerifyAuthCodeDelegate.Callback, Boolean>(){
    override val pageStateFlags = 0
    override val rootLayoutId = R.layout.fragment_verify_auth_code

    //手机号
    private lateinit var phoneNumber: String
    /**
     * Decides whether the password group is shown and whether a six-character SMS code logs in by
     * itself.
     */
    private lateinit var bizType: BizType
    private var imageAuthCodeUrl: String ?= null
    fun setPhoneNumberAndType(telephone: String, bizType: BizType){
        this.phoneNumber = telephone
        this.bizType = bizType
        // Both values go into the query string as they are, without encoding, so a telephone of
        // 13800000000 ends the URL with &telephone=13800000000.
        this.imageAuthCodeUrl = EnvConfig.getEnv().API_BASE_URL + "/member/picCode?bizType=${bizType.code}&telephone=${telephone}"
        // The password and confirm fields show only for REGISTER; every other type hides them.
        containerView.findViewById<Group>(R.id.gSetPsw).setVisibleOrGone(bizType === BizType.REGISTER)
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        containerView.findViewById<TextView>(R.id.tvWelcome)
            .text = String.format(getString(R.string.login_welcome_tip), AppModule.appName)
        containerView.findViewById<AppCompatEditText>(R.id.etSmsCode)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // This fires each time the length becomes exactly 6. Deleting one character
                    // and typing it again calls onLogin again, and pasting seven characters never
                    // calls it.
                    if ((s?.length ?: 0) == 6 && bizType === BizType.LOGIN) {
                        viewCallback.onLogin(s.toString())
                    }
                }

            })

        containerView.findViewById<AppCompatImageView>(R.id.ivNavigation)
            .setMarginTop(StatusBarHelper.getStatusBarOffsetPx(context))
        // Taps on these four views reach onViewClick below.
        bindClickEvent(
            containerView.findViewById(R.id.tvSmsCodeGetter),
            containerView.findViewById(R.id.ivImageCode),
            containerView.findViewById(R.id.ivNavigation),
            containerView.findViewById(R.id.btnCommit)
        )
    }

    override fun onViewClick(v: View){
        super.onViewClick(v)
        when (v.id){
            R.id.tvSmsCodeGetter -> {
                val imageCode = containerView.findViewById<AppCompatEditText>(R.id.etImageCode).getStringText()
                // The image code is required only while its group is visible. Otherwise an empty
                // string goes to onResendAuthCode.
                if (containerView.findViewById<Group>(R.id.gImageAuthCode).visibility==VISIBLE && imageCode.isEmpty()){
                    ToastUtil.showShortToast(R.string.please_input_image_auth_code)
                } else {
                    viewCallback.onResendAuthCode(imageCode)
                }
            }
            R.id.ivImageCode -> {
                // The cache is skipped so each tap downloads a new image.
                containerView.findViewById<AppCompatImageView>(R.id.ivImageCode)
                    .netWork(imageAuthCodeUrl, 0, useCache = false)
            }
            R.id.btnCommit -> {
                val psw = containerView.findViewById<AppCompatEditText>(R.id.etPsw).getStringText()
                val confirmPsw = containerView.findViewById<AppCompatEditText>(R.id.etConfirmPsw).getStringText()
                val authCode = containerView.findViewById<AppCompatEditText>(R.id.etSmsCode).getStringText()
                // The checks run in order: empty password, passwords that differ, then empty SMS
                // code. The first failure shows a toast and stops. onRegister is called whatever
                // bizType is.
                if (psw.isEmpty()){
                    ToastUtil.showShortToast(R.string.please_input_psw)
                } else if (psw != confirmPsw){
                    ToastUtil.showShortToast("两次密码不一致，请您重新输入")
                } else if (authCode.isEmpty()){
                    ToastUtil.showShortToast(R.string.please_input_sms_code)
                } else {
                    viewCallback.onRegister(psw, authCode)
                }
            }
            R.id.ivNavigation -> viewCallback.onFinish()
        }
    }

    override fun setInitialData(needImageCode: Boolean) {
        if (needImageCode){
            // The empty error means no toast, so this only shows the image-code group and loads
            // the image.
            refreshImageAuthCode(false, "")
        }
    }

    /**
     * 短信验证码发送成功
     */
    fun onSendAuthCodeSuccess(msg: String) {
        containerView.findViewById<TextView>(R.id.tvSmsSentHint).apply {
            text = "验证码已发送至${phoneNumber}"
        }
        ToastUtil.showShortToast(msg)
        startTimer()
    }

    /**
     * 开始计时
     */
    private fun startTimer() {
        // The button is disabled at once, before the first timer tick arrives.
        containerView.findViewById<TextView>(R.id.tvSmsCodeGetter).isEnabled = false
        Timers.startTimer(phoneNumber) {
            // `it` is the number of seconds left. For example, 5 shows "5秒" with the button
            // disabled, and 0 restores the re-fetch text and enables it again.
            if (it==0L) {
                containerView.findViewById<TextView>(R.id.tvSmsCodeGetter).text = "重新获取"
            } else {
                containerView.findViewById<TextView>(R.id.tvSmsCodeGetter).text = "${it}秒"
            }
            containerView.findViewById<TextView>(R.id.tvSmsCodeGetter).isEnabled = it==0L
        }
    }

    /**
     * @error 需要toast的消息
     * @isResend 是否是重新发送图形验证码
     */
    internal fun refreshImageAuthCode(isResend: Boolean, error: String){
        // A first load that is not a resend shows a toast only if the image group is already
        // visible, so the first reveal makes no toast. A resend always shows the error.
        if (error.isNotEmpty()){
            if (!isResend){
                if (containerView.findViewById<Group>(R.id.gImageAuthCode).visibility==VISIBLE){
                    ToastUtil.showShortToast(error)
                }
            } else {
                ToastUtil.showShortToast(error)
            }
        }
        // The group is shown and the image reloaded even when there is an error, so a failed
        // attempt always gets a fresh image.
        containerView.findViewById<Group>(R.id.gImageAuthCode).visibility= VISIBLE
        containerView.findViewById<AppCompatImageView>(R.id.ivImageCode)?.netWork(imageAuthCodeUrl, 0, useCache = false)
    }

    /**
     * The view presenter provides this; each method matches one user action handled above.
     */
    interface Callback : CommonViewDelegate.CommonViewDelegateCallback {
        fun onFinish()
        fun onResendAuthCode(imageCode: String)
        fun onLogin(verifyCode: String)
        fun onRegister(psw: String, authCode: String)
    }
}
