/*
 * Wraps the logic API's base-info result request as a no-argument function that returns an
 * Observable.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.NetInAuthResult
import io.reactivex.Observable

internal object CheckBaseInfoResultQuery : () -> Observable<NetInAuthResult> {
    override fun invoke(): Observable<NetInAuthResult> = API.LOGIC.checkBaseInfoResult()
}
