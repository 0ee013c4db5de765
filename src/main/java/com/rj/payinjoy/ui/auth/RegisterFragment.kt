/*
 * Runs the registration screen. Tapping to set a password shows a progress indicator and asks the
 * server whether the phone number can be used for registration. On success it opens the
 * set-password page with the phone number and invitation phone; on failure it shows the error as a
 * toast. Link taps open a web page, and finish closes the host activity.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.argument.BizType
import com.rj.payinjoy.domain.argument.PhoneNumberUsefulReq
import com.rj.payinjoy.ui.base.presenter.BaseFragmentPresenter
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil

class RegisterFragment : BaseFragmentPresenter<RegisterDelegate, RegisterDelegate.Callback>() {

    private inner class RegisterDelegateCallback : RegisterDelegate.Callback {
        override fun onSetPsw(phoneNumber: String, invitationCode: String) {
            StyleHelper.showProgress(context)
            ProxyFactory
                .createIdProxy<PhoneNumberUsefulReq, Boolean> { API.AUTH.checkPhoneUseful(it) }
                .onSuccess { id, _ ->
                    StyleHelper.hideProgress(context)
                    // Both numbers come back from the request object passed to the success
                    // handler, not from the method's own parameters, and the Boolean result is not
                    // read.
                    Navigator.jumpToSetPasswordPage(requireActivity(), id.phoneNumber, id.invitationPhone)
                }
                .onFailed { _, e ->
                    StyleHelper.hideProgress(context)
                    // The progress indicator is hidden in both branches, so it never stays on
                    // screen after a reply.
                    ToastUtil.showShortToast(e.displayMessage)
                }
                .request(PhoneNumberUsefulReq(BizType.REGISTER, phoneNumber, invitationCode))
        }

        override fun onJumpToLink(title: String, link: String) {
            Navigator.jumpToCommonWeb(requireActivity(), link, title)
        }

        override fun onFinish() = finishActivity()

    }

    /**
     * Built lazily on first access, so each fragment instance gets one callback.
     */
    override val viewCallback: RegisterDelegate.Callback by lazy { RegisterDelegateCallback() }

}
