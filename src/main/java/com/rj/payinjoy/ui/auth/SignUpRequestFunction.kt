/*
 * Wraps the sign-up call as a function object: invoking it with a SignUpReq returns
 * API.AUTH.signUp's Observable of String.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.SignUpReq

import io.reactivex.Observable

object SignUpRequestFunction : Function1<SignUpReq, Observable<String>> {

    override fun invoke(req: SignUpReq): Observable<String> {
        return API.AUTH.signUp(req)
    }
}
