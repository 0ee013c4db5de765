/*
 * Drives the password-reset form: the image-code check, the SMS code request and the reset itself.
 * The code requests carry BizType.FIND_PSW, and each request goes through a ProxyFactory id proxy
 * to handlers that hold the callback. The other forms pass progress(context) to the proxy. Here
 * the dialog is opened with StyleHelper.showProgress before the request instead, and this code
 * does not close it again.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.argument.AuthCodeReq
import com.rj.payinjoy.domain.argument.BizType
import com.rj.payinjoy.domain.argument.SignUpReq
import com.rj.payinjoy.ui.base.presenter.BaseFragmentPresenter
import com.rj.payinjoy.util.StyleHelper

/**
 * Resets the password of a phone with an SMS code (and an image code when the server asks for one).
 */
class FindPasswordFragment : BaseFragmentPresenter<FindPasswordDelegate, FindPasswordDelegate.Callback>() {

    override val viewCallback: FindPasswordDelegate.Callback by lazy { FindPasswordDelegateCallback() }

    inner class FindPasswordDelegateCallback : FindPasswordDelegate.Callback {

        val fragment: FindPasswordFragment
            get() = this@FindPasswordFragment

        override fun onGetSmsCode(phoneNumber: String, imageCode: String) {
            StyleHelper.showProgress(context)
            // The image code may be empty when the check said none is needed; it is sent with the
            // phone as given.
            ProxyFactory.createIdProxy(GetAuthCodeFunction)
                .onSuccess(GetAuthCodeSuccessCallback(this))
                .onFailed(GetAuthCodeErrorCallback(this))
                .request(AuthCodeReq(BizType.FIND_PSW, phoneNumber, imageCode))
        }

        override fun onFindPsw(phoneNumber: String, psw: String, smsCode: String) {
            StyleHelper.showProgress(context)
            // The reset reuses SignUpReq, whose arguments are phone, SMS code, invitation code and
            // password.
            ProxyFactory.createIdProxy(FindPasswordFunction)
                .onSuccess(FindPasswordSuccessCallback(this))
                .onFailed(FindPasswordErrorCallback(this))
                .request(SignUpReq(phoneNumber, smsCode, "", psw))
        }

        override fun checkHasNeedImageCode(phone: String) {
            // Sent with the phone alone, with no progress dialog and no failure handler.
            ProxyFactory.createIdProxy(CheckHasNeedImageCodeFunction)
                .onSuccess(CheckHasNeedImageCodeCallback(this))
                .request(AuthCodeReq(BizType.FIND_PSW, phone))
        }
    }
}
