/*
 * Unwraps the list of card beans from an HTTP result and converts each one with
 * mapToBankCardInfo(true), keeping order and size. A null payload gives null, and an empty list
 * gives an empty list.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.BankCardBean
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.BankCardInfo
import com.rj.payinjoy.domainimpl.mapToBankCardInfo
import io.reactivex.functions.Function

internal object BankCardListMapper : Function<HttpResult<List<BankCardBean>>, List<BankCardInfo>?> {
    override fun apply(it: HttpResult<List<BankCardBean>>): List<BankCardInfo>? {
        val cardBeans = it.data
        return if (cardBeans != null) {
            cardBeans.map { it.mapToBankCardInfo(true) }
        } else null
    }
}
