/*
 * Wraps API.AUTH.findPassword as a function value that takes a SignUpReq and returns its
 * Observable of String.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.SignUpReq
import io.reactivex.Observable

internal object FindPasswordFunction : (SignUpReq) -> Observable<String> {
    override fun invoke(req: SignUpReq): Observable<String> = API.AUTH.findPassword(req)
}
