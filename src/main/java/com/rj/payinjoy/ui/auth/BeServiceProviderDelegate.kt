/*
 * Drives the form for applying to become a service provider. It reads the phone, image code, SMS
 * code and reason from the views on every access, checks them on clicks and passes them to the
 * Callback, which makes the requests. The Callback then calls setImageCodeVisibility to show the
 * image-code row and onGetSmsCodeSuccess to start the resend countdown. The image-code URL is
 * built from the phone number typed at that moment, so each refresh uses the current number.
 */
package com.rj.payinjoy.ui.auth

import android.text.Editable
import android.text.TextWatcher
import android.view.View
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
import kotlinx.android.synthetic.main.fragment_be_service.view.*

class BeServiceProviderDelegate : BaseViewDelegate<BeServiceProviderDelegate.Callback>() {
    // Takes input that this delegate has already checked; the requests happen in the class that
    // implements it.
    interface Callback : BaseViewDelegate.BaseViewDelegateCallback {
        fun checkHasNeedImageCode(phoneNumber: String)

        fun onGetSmsCode(phoneNumber: String, imageCode: String)

        fun onBeServiceProvider(phoneNumber: String, smsCode: String, reason: String)
    }

    override val rootLayoutId: Int = R.layout.fragment_be_service

    // Read from the view on every access, so the value is whatever is typed at that moment.
    private val phoneNumber: String
        get() = containerView.etPhone.getStringText()

    private val imageCode: String
        get() = containerView.etImageCode.getStringText()

    // The phone number is added as a raw query value, so this URL changes as the number is edited.
    private val imageAuthCodeUrl: String
        get() = EnvConfig.getEnv().API_BASE_URL + "/member/picCode?bizType=" + BizType.BE_SERVICE_PROVIDER.code + "&telephone=" + phoneNumber

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        bindClickEvent(containerView.btnSure, containerView.ivImageCode, containerView.tvSmsCodeGetter)
        containerView.etApplyReason.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Shows the typed length against 400; for example, 25 characters gives "25/400". A
                // null editable counts as 0.
                containerView.tvCount.text = "${editable?.length ?: 0}/400"
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        // Once a full phone number is entered, ask whether an image code is required.
        containerView.etPhone.setOnFocusChangeListener { _, hasFocus ->
            if (containerView.tvSmsCodeGetter.isEnabled && !hasFocus && phoneNumber.length == 11) {
                viewCallback.checkHasNeedImageCode(phoneNumber)
            }
        }
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            R.id.ivImageCode -> {
                refreshImageAuthCode()
            }
            R.id.tvSmsCodeGetter -> {
                if (phoneNumber.isEmpty()) {
                    ToastUtil.showShortToast("请您输入手机号")
                    return
                }
                // An image code is required only while its group is visible, which happens after
                // setImageCodeVisibility(true).
                if (containerView.gImageAuthCode.visibility == View.VISIBLE && imageCode.isEmpty()) {
                    ToastUtil.showShortToast(R.string.please_input_image_auth_code)
                    return
                }
                viewCallback.onGetSmsCode(phoneNumber, imageCode)
            }
            R.id.btnSure -> {
                val smsCode = containerView.etSmsCode.getStringText()
                val applyReason = containerView.etApplyReason.getStringText()
                // Each failed check shows that field's hint as a toast and returns. Only the first
                // problem is reported, checked in the order phone, SMS code, then reason.
                if (phoneNumber.isEmpty()) {
                    ToastUtil.showShortToast(containerView.etPhone.hint)
                    return
                }
                if (smsCode.isEmpty()) {
                    ToastUtil.showShortToast(containerView.etSmsCode.hint)
                    return
                }
                // The reason needs at least 10 characters; for example, 9 characters is rejected
                // with the reason field's hint.
                if (applyReason.length < 10 || applyReason.isEmpty()) {
                    ToastUtil.showShortToast(containerView.etApplyReason.hint)
                    return
                }
                viewCallback.onBeServiceProvider(phoneNumber, smsCode, applyReason)
            }
        }
    }

    private fun refreshImageAuthCode() {
        // useCache = false makes each refresh load a new image instead of a cached one.
        containerView.ivImageCode?.netWork(imageAuthCodeUrl, 0, useCache = false)
    }

    fun onGetSmsCodeSuccess() {
        startTimer()
    }

    fun setImageCodeVisibility(visible: Boolean) {
        // The visibility is read before it changes, so the image reloads only when the row goes
        // from hidden to visible, not on repeated calls with true.
        val lastVisible = containerView.gImageAuthCode.visibility == View.VISIBLE
        containerView.gImageAuthCode.setVisibleOrGone(visible)
        if (visible && !lastVisible) {
            refreshImageAuthCode()
        }
    }

    private fun startTimer() {
        containerView.tvSmsCodeGetter.isEnabled = false
        // The timer is keyed by the phone number. At 0 the callback sets the resend text and
        // enables the button again; otherwise it shows the remaining count with a seconds suffix.
        // While the button is disabled, the phone field's focus check is also skipped.
        Timers.startTimer(phoneNumber) {
            if (it == 0L) {
                containerView.tvSmsCodeGetter.text = "重新获取"
            } else {
                containerView.tvSmsCodeGetter.text = "${it}秒"
            }
            containerView.tvSmsCodeGetter.isEnabled = it == 0L
        }
    }
}
