/*
 * Reduces a red-packet response to a single count, the surplusNum in its summary.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.RedPacketBaseInfo
import io.reactivex.functions.Function

internal object ReceivableRedPacketCountMapper : Function<HttpResult<RedPacketBaseInfo>, Int> {
    override fun apply(it: HttpResult<RedPacketBaseInfo>): Int {
        // Any null along data, sumDto or surplusNum gives 0, so a response without sumDto reports
        // zero receivable packets instead of null.
        return it.data?.sumDto?.surplusNum ?: 0
    }
}
