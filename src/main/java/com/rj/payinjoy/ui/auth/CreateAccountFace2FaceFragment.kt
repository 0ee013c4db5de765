/*
 * Sends the three requests of the face-to-face account form: whether an image code is needed, the
 * SMS code, and the account creation. Each one goes from the delegate callback through a
 * ProxyFactory id proxy to a handler constructed with that callback. Both code requests are tagged
 * BizType.REGISTER. The SMS and creation requests show progress.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.argument.AuthCodeReq
import com.rj.payinjoy.domain.argument.BizType
import com.rj.payinjoy.domain.argument.CreateAccountFace2FaceReq
import com.rj.payinjoy.ui.base.presenter.BaseFragmentPresenter

/**
 * 面对面开户: registers an account for the phone number in front of the agent, checked by an SMS
 * code (and an image code when the server asks for one).
 */
class CreateAccountFace2FaceFragment : BaseFragmentPresenter<CreateAccountFace2FaceDelegate, CreateAccountFace2FaceDelegate.Callback>() {

    override val viewCallback: CreateAccountFace2FaceDelegate.Callback by lazy { CreateAccountFace2FaceDelegateCallback() }

    inner class CreateAccountFace2FaceDelegateCallback : CreateAccountFace2FaceDelegate.Callback {

        val fragment get() = this@CreateAccountFace2FaceFragment

        override fun checkHasNeedImageCode(phoneNumber: String) {
            // This is the only request here that is bound to the fragment, and it shows no
            // progress dialog.
            ProxyFactory.createIdProxy(CheckHasNeedImageCodeApi).bind(fragment).onSuccess(CheckHasNeedImageCodeHandler(this))
                .request(AuthCodeReq(BizType.REGISTER, phoneNumber))
        }

        override fun onGetSmsCode(phoneNumber: String, imageCode: String) {
            ProxyFactory.createIdProxy(GetSmsCodeApi).progress(context).onSuccess(GetSmsCodeSuccessHandler(this)).onFailed(GetSmsCodeErrorHandler(this))
                .request(AuthCodeReq(BizType.REGISTER, phoneNumber, imageCode))
        }

        override fun onCreateAccountFace2Face(phoneNumber: String, psw: String, smsCode: String) {
            // CreateAccountFace2FaceReq takes smsCode before psw, the reverse of this method's
            // parameter order.
            ProxyFactory.createIdProxy(CreateAccountFace2FaceApi).progress(context).onSuccess(CreateAccountFace2FaceHandler(this))
                .request(CreateAccountFace2FaceReq(phoneNumber, smsCode, psw))
        }
    }
}
