/*
 * Wraps the verification-code request as a function object: invoking it with an AuthCodeReq
 * returns the Observable of String produced by API.AUTH.getAuthCode.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.AuthCodeReq

import io.reactivex.Observable

object AuthCodeRequestFunction : Function1<AuthCodeReq, Observable<String>> {

    override fun invoke(req: AuthCodeReq): Observable<String> {
        return API.AUTH.getAuthCode(req)
    }
}
