/*
 * Completes a successful sign-up: it hides progress, toasts the string the server returned, and
 * finishes the current activity.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.domain.argument.SignUpReq
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil

class SignUpSuccessHandler(val fragment: VerifyAuthCodeFragment) : Function2<SignUpReq, String, Unit> {

    override fun invoke(req: SignUpReq, data: String) {
        StyleHelper.hideProgress(fragment.context)
        ToastUtil.showShortToast(data)
        fragment.finishActivity()
        // Also closes the activity hosting RegisterFragment, so neither sign-up screen stays on
        // the back stack.
        AppModule.finishActivityByFragment(RegisterFragment::class.java)
    }
}
