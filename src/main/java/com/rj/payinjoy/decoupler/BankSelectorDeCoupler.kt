/*
 * Searches banks by typed text as one unpaged list, and passes the optional onlySupport flag (null
 * by default) to the API unchanged.
 */
package com.rj.payinjoy.decoupler

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.BankInfo

class BankSelectorDeCoupler(val onlySupport: Boolean? = null) : SelectSearchPageDeCoupler<BankInfo> {

    override fun getApiObservable(id: String, page: Int, size: Int) = API.LOGIC.getBanks(id, onlySupport)

    override fun isEnablePage() = false

    override fun getSearchHint() = "请输入银行名称"
}
