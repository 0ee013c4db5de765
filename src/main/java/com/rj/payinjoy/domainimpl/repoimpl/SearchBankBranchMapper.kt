/*
 * Unwraps the list of bank branches from its HttpResult envelope.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.BankBranchInfo

import io.reactivex.functions.Function

private object SearchBankBranchMapper:Function<HttpResult<List<BankBranchInfo>>,List<BankBranchInfo>?> {
    override fun apply(t: HttpResult<List<BankBranchInfo>>): List<BankBranchInfo>? {
        // toMutableList builds a new list, so changing it leaves the payload list untouched, and
        // null data stays null.
        return t.data?.toMutableList()
    }

}
