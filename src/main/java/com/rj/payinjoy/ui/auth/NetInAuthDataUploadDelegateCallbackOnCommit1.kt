package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.AuthResult
import io.reactivex.Observable

/**
 * Stateless, so one object serves every commit; the list is passed to the request unchanged.
 */
internal object NetInAuthDataUploadDelegateCallbackOnCommit1
    : Function1<List<String>, Observable<AuthResult>> {
    override fun invoke(it: List<String>): Observable<AuthResult> {
        return API.LOGIC.netInAuthDataUploadCommit(it)
    }
}
