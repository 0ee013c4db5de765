/*
 * Wraps the auth API's image-code check as a function object that turns an AuthCodeReq into an
 * Observable of Boolean.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.AuthCodeReq

import io.reactivex.Observable

internal object CheckHasNeedImageCodeApi : (AuthCodeReq) -> Observable<Boolean> {

    override fun invoke(req: AuthCodeReq): Observable<Boolean> {

        return API.AUTH.checkHasNeedImageCode(req)

    }

}
