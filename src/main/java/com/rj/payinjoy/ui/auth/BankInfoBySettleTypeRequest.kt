/*
 * Wraps the logic API call for bank info by settle type as a no-argument function that returns an
 * Observable.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.NetInAuthBankInfo

import io.reactivex.Observable

object BankInfoBySettleTypeRequest  : () -> Observable<NetInAuthBankInfo> {
	override fun invoke(): Observable<NetInAuthBankInfo>  = API.LOGIC.getBankInfoBySettleType()
}
