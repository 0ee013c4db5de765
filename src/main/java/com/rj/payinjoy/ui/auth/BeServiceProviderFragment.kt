/*
 * Turns each action of the service-provider application form into a server request. The delegate
 * calls the inner callback, which builds a request object and sends it through an id proxy from
 * ProxyFactory. The reply goes to a handler constructed with the callback itself. Both code
 * requests carry BizType.BE_SERVICE_PROVIDER. The image-code check runs without a progress dialog,
 * while the SMS-code and apply requests open one with progress(context).
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.argument.AuthCodeReq
import com.rj.payinjoy.domain.argument.BeServiceProviderReq
import com.rj.payinjoy.domain.argument.BizType
import com.rj.payinjoy.ui.base.presenter.BaseFragmentPresenter

/**
 * Applies to be a service provider: phone, SMS code (and an image code when the server asks for one)
 * and the reason.
 */
class BeServiceProviderFragment : BaseFragmentPresenter<BeServiceProviderDelegate, BeServiceProviderDelegate.Callback>() {

    /**
     * Created once on first access, so every handler below receives this same callback instance.
     */
    override val viewCallback: BeServiceProviderDelegate.Callback by lazy { BeServiceProviderDelegateCallback() }

    inner class BeServiceProviderDelegateCallback : BeServiceProviderDelegate.Callback {

        /**
         * Handlers hold only the callback, so this getter is their way back to the outer fragment.
         */
        val fragment: BeServiceProviderFragment
            get() = this@BeServiceProviderFragment

        override fun checkHasNeedImageCode(phoneNumber: String) {
            // Sent with the phone number alone and with no failure handler, so only a successful
            // answer reaches the view.
            ProxyFactory.createIdProxy(CheckHasNeedImageCodeFunction)
                .onSuccess(CheckHasNeedImageCodeCallback(this))
                .request(AuthCodeReq(BizType.BE_SERVICE_PROVIDER, phoneNumber))
        }

        override fun onGetSmsCode(phoneNumber: String, imageCode: String) {
            // The image code typed by the user is sent with the phone number; this is the only
            // request here with a failure handler.
            ProxyFactory.createIdProxy(GetSmsCodeFunction).progress(context)
                .onSuccess(GetSmsCodeSuccessCallback(this))
                .onFailed(GetSmsCodeErrorCallback(this))
                .request(AuthCodeReq(BizType.BE_SERVICE_PROVIDER, phoneNumber, imageCode))
        }

        override fun onBeServiceProvider(phoneNumber: String, smsCode: String, reason: String) {
            ProxyFactory.createIdProxy(BeServiceProviderFunction).progress(context)
                .onSuccess(BeServiceProviderCallback(this))
                .request(BeServiceProviderReq(phoneNumber, smsCode, reason))
        }
    }
}
