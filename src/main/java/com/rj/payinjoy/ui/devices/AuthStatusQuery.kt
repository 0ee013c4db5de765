/*
 * Wraps the auth-status query as a no-argument function, so each invoke asks API.AUTH for its
 * Observable.
 */
package com.rj.payinjoy.ui.devices

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.AuthStatus
import io.reactivex.Observable

internal object AuthStatusQuery : () -> Observable<AuthStatus> {
    override fun invoke(): Observable<AuthStatus> {
        return API.AUTH.queryAuthStatus()
    }
}
