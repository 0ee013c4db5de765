package com.rj.payinjoy.util

import com.rj.payinjoy.core.proxy.API
import io.reactivex.Observable

/**
 * Stateless function object that unpacks a pair into the account-confirmation verify request:
 * first is the phone and second is the typed code.
 */
internal object VerifyQrCodeFunction : (Pair<String, String>) -> Observable<Boolean> {
    override fun invoke(phoneAndCode: Pair<String, String>): Observable<Boolean> {
        return API.LOGIC.verifyQrCodeForConfirmAccount(phoneAndCode.first, phoneAndCode.second)
    }
}
