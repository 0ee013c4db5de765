/*
 * Stateless function object that turns a become-service-provider request into the logic API's
 * Observable, which emits a message string.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.BeServiceProviderReq
import io.reactivex.Observable

object BeServiceProviderFunction : (BeServiceProviderReq) -> Observable<String> {

    override fun invoke(req: BeServiceProviderReq): Observable<String> {
        return API.LOGIC.beServiceProvider(req)
    }

}
