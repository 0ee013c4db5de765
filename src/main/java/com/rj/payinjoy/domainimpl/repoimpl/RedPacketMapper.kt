/*
 * Extracts the GetRedPacketResult payload from an HTTP result for an RxJava map step, returning
 * null when the data is absent.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.GetRedPacketResult
import io.reactivex.functions.Function

internal object RedPacketMapper : Function<HttpResult<GetRedPacketResult>, GetRedPacketResult?> {
    override fun apply(it: HttpResult<GetRedPacketResult>): GetRedPacketResult? {
        return it.data
    }
}
