/*
 * Wraps the parameterless isBankcardSettleChanged API call as a function returning an Observable
 * of String.
 */
package com.rj.payinjoy.ui.card

import com.rj.payinjoy.core.proxy.API

import io.reactivex.Observable

internal object IsBankcardSettleChangedCall : () -> Observable<String> {
    override fun invoke(): Observable<String> {
        return API.LOGIC.isBankcardSettleChanged()
    }
}
