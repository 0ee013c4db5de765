/*
 * Feeds an opening-bank search selector, sending the typed text to searchOpeningBanks with paging
 * turned off.
 */
package com.rj.payinjoy.decoupler

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.BankInfo
import io.reactivex.Observable

class OpeningBankSelectorDeCoupler(): SelectSearchPageDeCoupler<BankInfo> {

    /**
     * page and size are ignored, so every query sends only the search text and gets back one full
     * list.
     */
    override fun getApiObservable(
        id: String,
        page: Int,
        size: Int
    ): Observable<List<BankInfo>> = API.LOGIC.searchOpeningBanks(id)

    override fun getSearchHint() = "请输入开户行名称"

    override fun isEnablePage(): Boolean = false
}
