package com.rj.payinjoy.util

import com.rj.payinjoy.core.proxy.API
import io.reactivex.Observable

/**
 * `first` is the phone number and `second` is the code the user typed.
 */
internal object VerifyQrCodeFunction : (Pair<String, String>) -> Observable<Boolean> {
    override fun invoke(p1: Pair<String, String>): Observable<Boolean> {
        return API.LOGIC.verifyQrCodeForConfirmAccount(p1.first, p1.second)
    }
}
