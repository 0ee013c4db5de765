/*
 * Exposes the SupportBanksBean list as List<BankInfo>, which compiles because each bean is a
 * BankInfo; toMutableList hands back a new list, and null data yields null.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.SupportBanksBean
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.BankInfo

import io.reactivex.functions.Function

internal object GetBanksMapper :
    Function<HttpResult<List<SupportBanksBean>>, List<BankInfo>?> {
    override fun apply(it: HttpResult<List<SupportBanksBean>>): List<BankInfo>? {
        return it.data?.toMutableList()
    }
}
