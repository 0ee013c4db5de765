package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.AuthCodeReq
import io.reactivex.Observable

internal object CheckHasNeedImageCodeFunction : (AuthCodeReq) -> Observable<Boolean> {
    /**
     * Asks the server whether this request needs an image code.
     */
    override fun invoke(req: AuthCodeReq): Observable<Boolean> = API.AUTH.checkHasNeedImageCode(req)
}
