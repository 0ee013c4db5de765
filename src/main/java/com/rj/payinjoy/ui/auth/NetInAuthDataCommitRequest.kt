/*
 * Sends the chosen settle channels to API.LOGIC.netInAuthDataUploadCommit as the commit request
 * and returns its Observable of AuthResult.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.AuthResult
import io.reactivex.Observable

internal object NetInAuthDataCommitRequest
    : Function1<List<String>, Observable<AuthResult>> {
    override fun invoke(settleChannels: List<String>): Observable<AuthResult> {
        return API.LOGIC.netInAuthDataUploadCommit(settleChannels)
    }
}
