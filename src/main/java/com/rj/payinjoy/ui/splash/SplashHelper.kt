package com.rj.payinjoy.ui.splash

import android.app.Activity
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domainimpl.token.AppTokenManager

/**
 * Decides where the app goes after the splash: a saved login that the server still accepts goes to
 * the main page, anything else to the login page.
 */
class SplashHelper(private val activity: Activity) {

    enum class NextAction { MAIN, LOGIN }

    companion object {
        /** Opens the page of nextAction and closes the splash. */
        fun handleNextAction(activity: Activity, nextAction: NextAction) {
            if (nextAction == NextAction.MAIN) Navigator.jumpToMain(activity) else Navigator.jumpToAuth(activity)
            activity.finish()
        }
    }

    fun initAppSplash(onNext: (NextAction) -> Unit) {
        if (AppTokenManager.getInstance().getToken(activity).isEmpty()) {
            onNext(NextAction.LOGIN)
        } else {
            ProxyFactory.createProxy { API.AUTH.refreshToken() }.noToast()
                .onSuccess { onNext(NextAction.MAIN) }
                .onFailed { onNext(NextAction.LOGIN) }.request()
        }
    }
}
