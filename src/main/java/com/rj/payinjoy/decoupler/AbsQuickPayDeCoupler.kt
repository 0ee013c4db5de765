/*
 * For quick-pay results, status 2 triggers a recheck that re-queries by the result's own order
 * number; the message is the transformed text.
 */
package com.rj.payinjoy.decoupler

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.QuickPayResult

abstract class AbsQuickPayDeCoupler(val orderNo: String) : CommonResultDeCoupler<QuickPayResult> {

    override fun needRecheck(data: QuickPayResult) = data.orderStatus == 2

    override fun transformData(data: QuickPayResult) = data.message

    override fun recheckResult(data: QuickPayResult) = API.LOGIC.queryQuickPayResult(data.orderNo)
}
