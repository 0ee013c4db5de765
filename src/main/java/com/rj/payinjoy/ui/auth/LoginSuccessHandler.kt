/*
 * Completes a successful login for VerifyAuthCodeFragment. It first signs into the IM service with
 * the credentials carried in LoginResult. Only inside that callback does it hide progress, record
 * the sign-in, open the main screen and close the current activity.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.domain.argument.LoginReq
import com.rj.payinjoy.domain.model.LoginResult
import com.rj.payinjoy.im.ImHelper
import com.rj.payinjoy.modeltype.AppSignInType
import com.rj.payinjoy.tools.statistics.StatisticsHelper
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil

class LoginSuccessHandler(val fragment: VerifyAuthCodeFragment) : Function2<LoginReq, LoginResult, Unit> {

    override fun invoke(id: LoginReq, data: LoginResult) {
        // Every later step runs in this callback, so the progress indicator stays up and
        // navigation waits until the IM login reports back.
        ImHelper.login(data.imUsername, data.imPassword) { error ->
            StyleHelper.hideProgress(fragment.context)
            // A non-empty error is shown as a toast, but the code still records the sign-in and
            // navigates to the main screen.
            if (error.isNotEmpty()) {
                ToastUtil.showShortToast(error)
            }
            // 统计登陆用户
            StatisticsHelper.onProfileSignIn(fragment.context, id.telephone, AppSignInType.PHONE)
            Navigator.jumpToMain(fragment.requireActivity())
            fragment.finishActivity()
        }
    }
}
