/*
 * Searches bank branches by typed text within the fixed bank and city codes as one unpaged list,
 * so page and size are never forwarded.
 */
package com.rj.payinjoy.decoupler

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.BankBranchInfo

class BankBranchSelectorDeCoupler(private val bankCode: String, private val cityCode: String) : SelectSearchPageDeCoupler<BankBranchInfo> {

    override fun getApiObservable(id: String, page: Int, size: Int) = API.LOGIC.searchBankBranch(id, bankCode, cityCode)

    override fun isEnablePage() = false

    override fun getSearchHint() = "请输入支行名称"
}
