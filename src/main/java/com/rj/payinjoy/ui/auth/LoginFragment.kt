/*
 * Drives the login screen: a view delegate reports user actions through an inner callback, which
 * either opens another page or sends a proxy request to the auth API. Phone-number login checks
 * the number first and, on success, opens the verification-code page for BizType.LOGIN. Password
 * login calls the login API, then signs into the IM service with the returned credentials before
 * recording the sign-in and opening the main page. Each request shows a progress indicator that
 * both its success and failure paths hide. An optional default phone number from the fragment
 * arguments fills the view once it is bound.
 */
package com.rj.payinjoy.ui.auth

import android.content.Intent

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.argument.BizType
import com.rj.payinjoy.domain.argument.LoginReq
import com.rj.payinjoy.domain.argument.PhoneNumberUsefulReq
import com.rj.payinjoy.im.ImHelper
import com.rj.payinjoy.modeltype.AppSignInType
import com.rj.payinjoy.tools.statistics.StatisticsHelper
import com.rj.payinjoy.ui.base.presenter.BaseFragmentPresenter
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil

class LoginFragment : BaseFragmentPresenter<LoginDelegate, LoginDelegate.Callback>() {
    companion object {
        private const val KEY_DEFAULT_PHONE_NUMBER = "key_default_phone_number"

        /**
         * Puts the number under the same key that defaultPhone reads.
         */
        fun setDefaultPhone(intent: Intent, defaultPhone: String) {
            intent.putExtra(KEY_DEFAULT_PHONE_NUMBER, defaultPhone)
        }
    }

    /**
     * Lazy, so arguments are read only on first use; null when there are no arguments or no entry.
     */
    private val defaultPhone by lazy {
        arguments?.getString(KEY_DEFAULT_PHONE_NUMBER)
    }

    private inner class LoginDelegateCallback : LoginDelegate.Callback {

        override fun onLoginNextStep(phone: String) {
            StyleHelper.showProgress(context)
            ProxyFactory.createIdProxy { id: PhoneNumberUsefulReq ->
                API.AUTH.checkPhoneUseful(id)
            }.onSuccess { id, _ ->
                StyleHelper.hideProgress(context)
                // The number comes from the request object passed to onSuccess, not from the phone
                // parameter; the login activity is then finished so it does not stay on the back
                // stack.
                Navigator.jumpToVerifyAuthCodePage(requireActivity(), id.phoneNumber, BizType.LOGIN)
                finishActivity()
            }.onFailed { _, ex ->
                StyleHelper.hideProgress(context)
                ToastUtil.showShortToast(ex.displayMessage)
            }.request(PhoneNumberUsefulReq(BizType.LOGIN, phone))
        }

        override fun onRegister() {
            Navigator.jumpToRegisterPage(requireActivity())
        }

        override fun onLogin(userName: String, psw: String) {
            StyleHelper.showProgress(context)
            ProxyFactory.createIdProxy { id: LoginReq ->
                API.AUTH.login(id)
            }.onSuccess { id, imCredential ->
                ImHelper.login(imCredential.imUsername, imCredential.imPassword) { error ->
                    StyleHelper.hideProgress(context)
                    // An IM login error is shown as a toast but does not stop the flow: the
                    // sign-in is still recorded and the main page still opens.
                    if (error.isNotEmpty()) {
                        ToastUtil.showShortToast(error)
                    }
                    StatisticsHelper.onProfileSignIn(context, id.telephone, AppSignInType.PSW)
                    Navigator.jumpToMain(requireActivity())
                    finishActivity()
                }
            }.onFailed { _, ex ->
                StyleHelper.hideProgress(context)
                ToastUtil.showShortToast(ex.displayMessage)
            }.request(LoginReq.createPswLogin(userName, psw))
        }

        override fun onFindPsw() {
            Navigator.jumpToFindPasswordPage(requireActivity())
        }

        override fun onBeServiceProvider() {
            Navigator.jumpToBeServiceProviderPage(requireActivity())
        }

    }

    override val viewCallback: LoginDelegate.Callback by lazy { LoginDelegateCallback() }

    override fun onViewDelegateBound(vd: LoginDelegate) {
        super.onViewDelegateBound(vd)
        // Null or empty values are skipped, so the !! below cannot throw.
        if (!defaultPhone.isNullOrEmpty()) {
            vd.setDefaultPhone(defaultPhone!!)
        }
    }
}
