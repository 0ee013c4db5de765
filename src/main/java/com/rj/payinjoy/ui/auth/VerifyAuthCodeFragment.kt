/*
 * Verifies a phone by SMS code for login or registration. The initial load is keyed by an
 * AuthCodeReq of biz type and phone, and it asks whether an image code is required. If none is
 * required, onInterceptLoadSuccess sends the SMS code at once. Otherwise the code waits until the
 * delegate supplies an image code through onResendAuthCode. sendAuthCode shows progress, hides it
 * in both handlers, and turns an image-code error into a refresh of the image code instead of a
 * toast. The phone, biz type and invitation code come from the arguments written by
 * setPhoneNumberAndType.
 */
package com.rj.payinjoy.ui.auth

import android.content.Intent
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.proxy.ActionParameter
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.argument.AuthCodeReq
import com.rj.payinjoy.domain.argument.BizType
import com.rj.payinjoy.domain.argument.LoginReq
import com.rj.payinjoy.domain.argument.SignUpReq
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil
import io.reactivex.Observable

/**
 * Verifies the SMS code sent to the phone: logs in (BizType.LOGIN) or, with a password, registers
 * (BizType.REGISTER). The initial data tells whether the code request needs an image code; when it
 * doesn't, the code is sent at once.
 */
class VerifyAuthCodeFragment : CommonFragmentPresenter<VerifyAuthCodeDelegate, VerifyAuthCodeDelegate.Callback, AuthCodeReq, Boolean, Boolean>() {

    companion object {
        private const val KEY_PHONE_NUMBER = "key_phone_number"
        private const val KEY_BIZ_TYPE = "key_biz_type"
        private const val KEY_INVITATION_CODE = "key_invitation_code"

        /**
         * invitationCode defaults to empty, which is also what the fragment reads when the extra
         * is missing.
         */
        fun setPhoneNumberAndType(intent: Intent, phoneNumber: String, bizType: BizType, invitationCode: String = "") {
            intent.putExtra(KEY_PHONE_NUMBER, phoneNumber).putExtra(KEY_BIZ_TYPE, bizType).putExtra(KEY_INVITATION_CODE, invitationCode)
        }
    }

    /**
     * Empty when the extra is missing; read once on first access.
     */
    private val phoneNumber by lazy { requireArguments().getString(KEY_PHONE_NUMBER, "") }

    /**
     * The cast throws if the extra is missing or is not a BizType.
     */
    private val bizType by lazy { requireArguments().getSerializable(KEY_BIZ_TYPE) as BizType }

    private val invitationCode by lazy { requireArguments().getString(KEY_INVITATION_CODE, "") }

    override val viewCallback: VerifyAuthCodeDelegate.Callback by lazy { VerifyAuthCodeDelegateCallback() }

    /**
     * A new request is built on every read; it has no image code and is not marked as a resend.
     */
    override val initialRequestId: AuthCodeReq
        get() = AuthCodeReq(bizType, phoneNumber)

    /**
     * The Boolean is whether the code request needs an image code.
     */
    override fun getApiObservable(id: AuthCodeReq): Observable<Boolean> = CheckHasNeedImageCodeFunction(id)

    /**
     * super runs first, and then the delegate gets the phone and biz type to show.
     */
    override fun onViewDelegateBound(vd: VerifyAuthCodeDelegate) {
        super.onViewDelegateBound(vd)
        vd.setPhoneNumberAndType(phoneNumber, bizType)
    }

    /**
     * Returns false whatever needImageCode is.
     */
    override fun onInterceptLoadSuccess(id: AuthCodeReq, act: ActionParameter, needImageCode: Boolean): Boolean {
        // id is the initial request, so the first send carries no image code: false sends at once,
        // true waits for onResendAuthCode.
        if (!needImageCode) sendAuthCode(id)
        return false
    }

    private fun sendAuthCode(req: AuthCodeReq) {
        StyleHelper.showProgress(context)
        ProxyFactory.createIdProxy(AuthCodeRequestFunction).onSuccess { _, msg ->
            StyleHelper.hideProgress(context)
            viewDelegate?.onSendAuthCodeSuccess(msg)
        }.onFailed { id, e ->
            StyleHelper.hideProgress(context)
            // The request decides whether the error code means an image code is needed; isResend
            // tells the delegate whether this was a resend.
            if (id.isNeedImageCodeError(e.errCode)) {
                viewDelegate?.refreshImageAuthCode(id.isResend, e.displayMessage)
            } else {
                ToastUtil.showShortToast(e.displayMessage)
            }
        }.request(req)
    }

    private inner class VerifyAuthCodeDelegateCallback : CommonDelegateCallbackImpl(), VerifyAuthCodeDelegate.Callback {

        override fun onFinish() {
            // The login page finished itself on the way here: going back opens it again with this phone.
            if (bizType == BizType.LOGIN) Navigator.jumpToAuth(requireActivity(), phoneNumber)
            finishActivity()
        }

        /**
         * A resend carries the typed image code and sets the resend flag to true.
         */
        override fun onResendAuthCode(imageCode: String) = sendAuthCode(AuthCodeReq(bizType, phoneNumber, imageCode, true))

        override fun onLogin(verifyCode: String) {
            StyleHelper.showProgress(context)
            // The login sends the phone with the typed verify code; both handlers receive this
            // fragment.
            ProxyFactory.createIdProxy(LoginRequestFunction)
                .onSuccess(LoginSuccessHandler(this@VerifyAuthCodeFragment))
                .onFailed(LoginErrorHandler(this@VerifyAuthCodeFragment))
                .request(LoginReq.createPhoneLogin(phoneNumber, verifyCode))
        }

        override fun onRegister(psw: String, authCode: String) {
            StyleHelper.showProgress(context)
            // The sign-up sends the invitation code from the arguments, which is empty when none
            // was given.
            ProxyFactory.createIdProxy(SignUpRequestFunction)
                .onSuccess(SignUpSuccessHandler(this@VerifyAuthCodeFragment))
                .onFailed(SignUpErrorHandler(this@VerifyAuthCodeFragment))
                .request(SignUpReq(phoneNumber, authCode, invitationCode, psw))
        }
    }
}
