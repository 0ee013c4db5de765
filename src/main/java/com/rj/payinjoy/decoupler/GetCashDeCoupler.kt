/*
 * Submits a withdrawal request built from the order number, SMS code and city given at
 * construction. As CommonResultDeCoupler hooks, it asks for a recheck by order number when
 * orderStatus is 2 and maps a result to its message.
 */
package com.rj.payinjoy.decoupler

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.GetCashReq
import com.rj.payinjoy.domain.model.GetCashResult

import io.reactivex.Observable

/**
 * 提现提交解耦
 */
class GetCashDeCoupler(
    private val orderNo: String,
    private val smsCode: String,
    private val city: String) : CommonResultDeCoupler<GetCashResult> {
    override fun onCheckRequestId(id: Any): String = super.onCheckRequestId(id)
    override fun getApiObservable(id: Any): Observable<GetCashResult> =
        API.LOGIC.getCash(GetCashReq(orderNo, smsCode, city))

    /**
     * Any status other than 2 returns false, so no recheck is requested.
     */
    override fun needRecheck(data: GetCashResult): Boolean = data.orderStatus == 2
    override fun recheckResult(data: GetCashResult): Observable<GetCashResult> =
        API.LOGIC.checkGetCashResult(data.orderNo)

    override fun transformData(data: GetCashResult): String = data.message
}
