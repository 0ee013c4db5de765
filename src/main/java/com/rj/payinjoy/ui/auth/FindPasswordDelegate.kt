/*
 * Drives the password-recovery form: it checks the phone, password, confirmation and SMS-code
 * fields, then passes valid input to a Callback for the SMS-code, image-code check and reset
 * requests. The image-code group appears only when setImageCodeVisibility(true) is called, which
 * also loads a fresh picture. After onGetSmsCodeSuccess, a countdown keyed by phone number keeps
 * the SMS button disabled until it reaches zero. Field values are read from the views on every
 * access, so they are never stale.
 */
package com.rj.payinjoy.ui.auth

import android.view.View
import com.rj.payinjoy.EnvConfig
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.argument.BizType
import com.rj.payinjoy.util.setVisibleOrGone
import com.rj.payinjoy.domainimpl.getStringText
import com.rj.payinjoy.ui.base.delegate.BaseViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.Timers
import com.rj.payinjoy.util.ToastUtil
import com.rj.payinjoy.util.netWork
import kotlinx.android.synthetic.main.fragment_find_password.*

class FindPasswordDelegate : BaseViewDelegate<FindPasswordDelegate.Callback>() {
    override val rootLayoutId: Int = R.layout.fragment_find_password

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)

        // All three views send their clicks to onViewClick.
        bindClickEvent(tvSmsCodeGetter, btnSure, ivImageCode)

        // 手机号输入框失去焦点时检查是否要输入图形验证码
        etPhone.setOnFocusChangeListener { _, hasFocus ->
            if (tvSmsCodeGetter.isEnabled && !hasFocus && phoneNumber.length == 11) {
                viewCallback.checkHasNeedImageCode(phoneNumber)
            }
        }
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)

        when (v.id) {
            com.rj.injoypay.R.id.btnSure -> {   // 找回密码
                val psw = etPsw.getStringText()
                val confirmPsw = etConfirmPsw.getStringText()
                val authCode = etSmsCode.getStringText()

                // Branches run in order and stop at the first failure, so only one toast shows; a
                // non-empty password with an empty confirmation fails on the mismatch check.
                when {
                    phoneNumber.isEmpty() -> ToastUtil.showShortToast(etPhone.hint)
                    psw.isEmpty() -> ToastUtil.showShortToast(R.string.please_input_psw)
                    confirmPsw != psw -> ToastUtil.showShortToast("两次密码不一致，请您重新输入")
                    authCode.isEmpty() -> ToastUtil.showShortToast(etSmsCode.hint)
                    else -> viewCallback.onFindPsw(phoneNumber, psw, authCode)
                }
            }

            com.rj.injoypay.R.id.tvSmsCodeGetter -> {   // 获取短信验证码
                when {
                    phoneNumber.isEmpty() -> ToastUtil.showShortToast("请您输入手机号")
                    // The image code is required only while its group is visible; when the group
                    // is gone, imageCode is still passed and may be empty.
                    gImageAuthCode.visibility == View.VISIBLE && imageCode.isEmpty() -> ToastUtil.showShortToast(R.string.please_input_image_auth_code)
                    else -> viewCallback.onGetSmsCode(phoneNumber, imageCode)
                }
            }

            // 刷新图形验证码
            com.rj.injoypay.R.id.ivImageCode -> refreshImageAuthCode()
        }
    }

    fun setImageCodeVisibility(visible: Boolean) {
        // The old state is read before the change so that only a hidden-to-visible switch reloads
        // the image; calling with true twice loads it once.
        val oldVisibility = gImageAuthCode.visibility == View.VISIBLE
        gImageAuthCode.setVisibleOrGone(visible)

        // 刚从隐藏刷新到显示 刷新下图形验证码
        if (visible && !oldVisibility) {
            refreshImageAuthCode()
        }
    }

    fun onGetSmsCodeSuccess() {
        tvSmsSentHint.text = "验证码已发送至$phoneNumber"
        startTimer()
    }

    private fun startTimer() {
        tvSmsCodeGetter.isEnabled = false
        // The listener receives the remaining seconds: at 60 it shows "60秒" and stays disabled,
        // and at 0 it shows the retry label and enables the button again.
        Timers.startTimer(phoneNumber) {
            tvSmsCodeGetter.text = if (it == 0L) "重新获取" else "${it}秒"
            tvSmsCodeGetter.isEnabled = it == 0L
        }
    }

    private fun refreshImageAuthCode() {
        // useCache = false so every refresh loads a new image instead of a cached one.
        ivImageCode?.netWork(imageAuthCodeUrl, 0, useCache = false)
    }

    // The URL is built from the phone number at call time, so each refresh asks for an image tied
    // to the number currently typed.
    private val imageAuthCodeUrl: String
        get() = "${EnvConfig.getEnv().API_BASE_URL}/member/picCode?bizType=${BizType.FIND_PSW.code}&telephone=${phoneNumber}"

    private val phoneNumber: String
        get() = etPhone.getStringText()

    private val imageCode: String
        get() = etImageCode.getStringText()

    // Each method is invoked only after the local checks in onViewClick or the focus listener have
    // passed.
    interface Callback: BaseViewDelegate.BaseViewDelegateCallback {
        fun onGetSmsCode(phoneNumber: String, imageCode: String)

        fun onFindPsw(phoneNumber: String, psw: String, smsCode: String)

        fun checkHasNeedImageCode(phone: String)
    }
}
