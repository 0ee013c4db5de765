/*
 * Unwraps the list of opening banks and exposes it as a list of BankInfo.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.BankInfo
import com.rj.payinjoy.domain.model.BankInfoImpl

import io.reactivex.functions.Function

private object SearchOpeningBanksMapper : Function<HttpResult<List<BankInfoImpl>>, List<BankInfo>?> {

    override fun apply(t: HttpResult<List<BankInfoImpl>>): List<BankInfo>? {
        // The items are copied into a new list typed as BankInfo, and null data stays null.
        return t.data?.toMutableList()
    }
}
