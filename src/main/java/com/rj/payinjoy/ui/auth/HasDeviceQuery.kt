/*
 * Wraps the auth API's device check as a no-argument function that returns an Observable<Boolean>.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.API
import io.reactivex.Observable

internal object HasDeviceQuery : () -> Observable<Boolean> {
    override fun invoke(): Observable<Boolean> = API.AUTH.hasDevice()
}
