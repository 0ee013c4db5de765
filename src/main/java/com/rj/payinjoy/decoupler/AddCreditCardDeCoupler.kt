/*
 * Builds an add-card request from the SMS code and business order number, and sends it with the
 * modify flag.
 */
package com.rj.payinjoy.decoupler

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.AddCreditCardReq

class AddCreditCardDeCoupler(private val bizOrderNo: String, private val smsCode: String, private val isModifyMode: Boolean) : CommonResultDeCoupler<String> {

    override fun getApiObservable(id: Any) = API.LOGIC.addCreditCard(AddCreditCardReq(smsCode, bizOrderNo), isModifyMode)
}
