/*
 * RxJava mapper that unwraps the bank-info response to its NetInAuthBankInfo payload, or null when
 * no data is present.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.NetInAuthBankInfo

import io.reactivex.functions.Function

internal object GetBankInfoBySettleTypeMapper :
    Function<HttpResult<NetInAuthBankInfo>, NetInAuthBankInfo?> {
    override fun apply(it: HttpResult<NetInAuthBankInfo>): NetInAuthBankInfo? {
        return it.data
    }
}
