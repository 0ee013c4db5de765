package com.rj.payinjoy.util

import com.rj.payinjoy.core.proxy.API
import io.reactivex.Observable

/**
 * Stateless function object that the proxy factory calls with a phone number to send the
 * account-confirmation SMS code.
 */
internal object SendSmsCodeFunction : (String) -> Observable<Boolean> {
    override fun invoke(phone: String): Observable<Boolean> {
        return API.LOGIC.sendSmsCodeForConfirmAccount(phone)
    }
}
