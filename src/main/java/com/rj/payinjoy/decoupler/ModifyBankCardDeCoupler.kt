/*
 * Sends the prepared bind-card request as a bank-card update, whatever id is passed.
 */
package com.rj.payinjoy.decoupler

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.BindBankCardReq

class ModifyBankCardDeCoupler(private val req: BindBankCardReq) : CommonResultDeCoupler<String> {

    override fun getApiObservable(id: Any) = API.LOGIC.updateBankCard(req)
}
