/*
 * Handles a failed login for VerifyAuthCodeFragment: it hides the progress indicator through the
 * fragment's context, then shows the exception's displayMessage as a short toast, ignoring the
 * request argument.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.domain.argument.LoginReq
import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil

class LoginErrorHandler(val fragment: VerifyAuthCodeFragment) : Function2<LoginReq, ApiException, Unit> {

    override fun invoke(req: LoginReq, e: ApiException) {
        StyleHelper.hideProgress(fragment.context)
        ToastUtil.showShortToast(e.displayMessage)
    }
}
