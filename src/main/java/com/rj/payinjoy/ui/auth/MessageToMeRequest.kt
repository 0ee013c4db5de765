/*
 * Requests the current user's profile for each incoming message, then replaces every profile it
 * gets back with that same message.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.API
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal object MessageToMeRequest : Function<String, ObservableSource<out String>> {
    override fun apply(msg: String): ObservableSource<out String> {
        return API.AUTH.getMe().map(ProfileToMessage(msg))
    }
}
