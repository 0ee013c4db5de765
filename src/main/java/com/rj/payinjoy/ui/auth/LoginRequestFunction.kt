/*
 * Wraps the login call as a function object: invoking it with a LoginReq returns the Observable of
 * LoginResult from API.AUTH.login.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.LoginReq
import com.rj.payinjoy.domain.model.LoginResult

import io.reactivex.Observable

object LoginRequestFunction : Function1<LoginReq, Observable<LoginResult>> {

    override fun invoke(req: LoginReq): Observable<LoginResult> {
        return API.AUTH.login(req)
    }
}
