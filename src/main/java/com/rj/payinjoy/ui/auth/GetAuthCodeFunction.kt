/*
 * Wraps API.AUTH.getAuthCode as a function value that takes an AuthCodeReq and returns its
 * Observable of String.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.AuthCodeReq
import io.reactivex.Observable

internal object GetAuthCodeFunction : (AuthCodeReq) -> Observable<String> {
    override fun invoke(req: AuthCodeReq): Observable<String> = API.AUTH.getAuthCode(req)
}
