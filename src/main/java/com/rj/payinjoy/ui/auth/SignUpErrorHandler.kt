/*
 * Handles a failed sign-up for VerifyAuthCodeFragment: it hides the progress indicator through the
 * fragment's context and shows the exception's displayMessage as a short toast.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.domain.argument.SignUpReq
import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil

class SignUpErrorHandler(val fragment: VerifyAuthCodeFragment) : Function2<SignUpReq, ApiException, Unit> {

    override fun invoke(req: SignUpReq, e: ApiException) {
        StyleHelper.hideProgress(fragment.context)
        ToastUtil.showShortToast(e.displayMessage)
    }
}
