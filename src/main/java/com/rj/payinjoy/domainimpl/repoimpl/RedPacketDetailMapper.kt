/*
 * Unwraps the whole RedPacketBaseInfo from an HTTP result; unlike the count mapper on the same
 * type, it keeps every field and can yield null.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.RedPacketBaseInfo
import io.reactivex.functions.Function

internal object RedPacketDetailMapper : Function<HttpResult<RedPacketBaseInfo>, RedPacketBaseInfo?> {
    override fun apply(it: HttpResult<RedPacketBaseInfo>): RedPacketBaseInfo? {
        return it.data
    }
}
