/*
 * Emits a quick-pay result built from the given status and message, without a network call.
 */
package com.rj.payinjoy.decoupler

import com.rj.payinjoy.domain.model.QuickPayResult

import io.reactivex.Observable

class DYQuickPayDeCoupler(orderNo: String, private val orderStatus: Int, private val message: String) : AbsQuickPayDeCoupler(orderNo) {

    override fun getApiObservable(id: Any) = Observable.just(QuickPayResult(orderNo, orderStatus, message))

    /**
     * Status 1 fails with its message, and other statuses pass.
     */
    override fun checkError(data: QuickPayResult) = when (data.orderStatus) {
        1 -> data
        else -> null
    }?.message
}
