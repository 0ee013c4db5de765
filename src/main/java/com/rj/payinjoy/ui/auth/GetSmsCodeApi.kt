/*
 * Requests an SMS auth code for an AuthCodeReq from the auth API and exposes the reply as an
 * Observable of String.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.AuthCodeReq

import io.reactivex.Observable

internal object GetSmsCodeApi : (AuthCodeReq) -> Observable<String> {

    override fun invoke(req: AuthCodeReq): Observable<String> {

        return API.AUTH.getAuthCode(req)

    }

}
