/*
 * Stateless function object that asks the auth API whether the given request needs an image code,
 * as an Observable of Boolean.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.AuthCodeReq
import io.reactivex.Observable

object CheckHasNeedImageCodeFunction : (AuthCodeReq) -> Observable<Boolean> {

    override fun invoke(req: AuthCodeReq): Observable<Boolean> {
        return API.AUTH.checkHasNeedImageCode(req)
    }

}
