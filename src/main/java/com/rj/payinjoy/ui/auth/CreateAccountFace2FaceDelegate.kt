/*
 * Drives the face-to-face account creation screen. It reads the phone, image code, password and
 * SMS code fields, checks them locally, and forwards valid input to a Callback implemented
 * elsewhere. When the phone field loses focus holding 11 characters, the callback is asked whether
 * an image code is needed. The answer returns through setImageCodeVisibility, which loads a fresh
 * image when the group first becomes visible. After onGetSmsCodeSuccess, a countdown keyed by the
 * phone number keeps the SMS getter disabled. Views are looked up in containerView on every use,
 * so each method reads the current field text.
 */
package com.rj.payinjoy.ui.auth

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group

import com.rj.payinjoy.EnvConfig
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.argument.BizType
import com.rj.payinjoy.domainimpl.getStringText
import com.rj.payinjoy.util.setVisibleOrGone
import com.rj.payinjoy.ui.base.delegate.BaseViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.Timers
import com.rj.payinjoy.util.ToastUtil
import com.rj.payinjoy.util.netWork

class CreateAccountFace2FaceDelegate : BaseViewDelegate<CreateAccountFace2FaceDelegate.Callback>() {

    override val rootLayoutId: Int = R.layout.fragment_create_account_face2_face

    /**
     * The URL embeds the register biz type and the phone text as it is at call time. Refreshing
     * after the number changes therefore requests a code for the new number.
     */
    private fun getImageAuthCodeUrl(): String = "${EnvConfig.getEnv().API_BASE_URL}/member/picCode?bizType=${BizType.REGISTER.code}&telephone=${getPhoneNumber()}"

    private fun getPhoneNumber(): String = containerView.findViewById<AppCompatEditText>(R.id.etPhone).getStringText()

    private fun getImageCode(): String = containerView.findViewById<AppCompatEditText>(R.id.etImageCode).getStringText()

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        // These three views are the ones onViewClick branches on.
        bindClickEvent(
                containerView.findViewById<TextView>(R.id.tvSmsCodeGetter),
                containerView.findViewById<Button>(R.id.btnSure),
                containerView.findViewById<AppCompatImageView>(R.id.ivImageCode)
        )
        // The getter is disabled while a countdown runs, so no check is sent during one. A
        // 10-character number sends nothing.
        containerView.findViewById<AppCompatEditText>(R.id.etPhone).setOnFocusChangeListener { _, hasFocus ->
            val smsCodeGetter = containerView.findViewById<TextView>(R.id.tvSmsCodeGetter)
            // ask whether an image code is needed once a full 11-digit number has been entered
            if (smsCodeGetter.isEnabled && !hasFocus && getPhoneNumber().length == 11) {
                viewCallback.checkHasNeedImageCode(getPhoneNumber())
            }
        }
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)

        when (v.id) {
            com.rj.injoypay.R.id.tvSmsCodeGetter -> {
                // An empty phone stops the request before the image code is looked at.
                if (getPhoneNumber().isNullOrEmpty()) {
                    ToastUtil.showShortToast("请您输入手机号")
                } else if (containerView.findViewById<Group>(R.id.gImageAuthCode).visibility == View.VISIBLE && getImageCode().isEmpty()) {
                    ToastUtil.showShortToast(R.string.please_input_image_auth_code)
                } else {
                    viewCallback.onGetSmsCode(getPhoneNumber(), getImageCode())
                }
            }
            com.rj.injoypay.R.id.ivImageCode -> {
                refreshImageAuthCode()
            }
            // Checks run in a fixed order and stop at the first failure: phone, password, matching
            // confirmation, then SMS code. The phone and SMS messages reuse each field's hint
            // text.
            com.rj.injoypay.R.id.btnSure -> {
                val psw = containerView.findViewById<AppCompatEditText>(R.id.etPsw).getStringText()
                val confirmPsw = containerView.findViewById<AppCompatEditText>(R.id.etConfirmPsw).getStringText()
                val smsCode = containerView.findViewById<AppCompatEditText>(R.id.etSmsCode).getStringText()
                if (getPhoneNumber().isNullOrEmpty()) {
                    ToastUtil.showShortToast(containerView.findViewById<AppCompatEditText>(R.id.etPhone).hint)
                } else if (psw.isNullOrEmpty()) {
                    ToastUtil.showShortToast(R.string.please_input_psw)
                } else if (!confirmPsw.equals(psw)) {
                    ToastUtil.showShortToast("两次密码不一致，请您重新输入")
                } else if (smsCode.isNullOrEmpty()) {
                    ToastUtil.showShortToast(containerView.findViewById<AppCompatEditText>(R.id.etSmsCode).hint)
                } else {
                    viewCallback.onCreateAccountFace2Face(getPhoneNumber(), psw, smsCode)
                }
            }
        }
    }

    fun onGetSmsCodeSuccess() {
        startTimer()
    }

    /**
     * Disabling the getter first blocks repeat taps until the tick callback reports 0.
     */
    private fun startTimer() {
        containerView.findViewById<TextView>(R.id.tvSmsCodeGetter).isEnabled = false
        // The countdown is keyed by the phone text read when it starts; later edits to the field
        // do not change the key.
        Timers.startTimer(getPhoneNumber()) {
            // Each tick gets the seconds left. For example, 5 shows "5秒" and keeps the getter
            // disabled, while 0 restores the resend label and enables it.
            if (it == 0L) {
                containerView.findViewById<TextView>(R.id.tvSmsCodeGetter).text = "重新获取"
            } else {
                containerView.findViewById<TextView>(R.id.tvSmsCodeGetter).text = "${it}秒"
            }
            containerView.findViewById<TextView>(R.id.tvSmsCodeGetter).isEnabled = it == 0L
        }
    }

    /**
     * Runs on every tap of the image and on the hidden-to-visible switch, each time with a URL
     * rebuilt from the current phone text.
     */
    private fun refreshImageAuthCode() {
        containerView.findViewById<AppCompatImageView>(R.id.ivImageCode)?.netWork(getImageAuthCodeUrl(), error = 0, isCircle = false)
    }

    fun setImageCodeVisibility(visible: Boolean) {
        // Visibility is read before it changes, so an image is fetched only on a hidden-to-visible
        // switch. Repeated true calls keep the current image, and false just hides the group.
        val originalVisible = containerView.findViewById<Group>(R.id.gImageAuthCode).visibility == View.VISIBLE
        containerView.findViewById<Group>(R.id.gImageAuthCode).setVisibleOrGone(visible)
        if (visible && !originalVisible) {
            refreshImageAuthCode()
        }
    }

    /**
     * The delegate calls onGetSmsCode and onCreateAccountFace2Face only after its own field checks
     * pass. checkHasNeedImageCode comes from the phone focus listener instead.
     */
    interface Callback : BaseViewDelegate.BaseViewDelegateCallback {

        fun checkHasNeedImageCode(phoneNumber: String)

        fun onGetSmsCode(phoneNumber: String, imageCode: String)

        fun onCreateAccountFace2Face(phoneNumber: String, psw: String, smsCode: String)

    }

}
