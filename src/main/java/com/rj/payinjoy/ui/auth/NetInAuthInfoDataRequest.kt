/*
 * Wraps the logic API call for net-in auth info data as a no-argument function that returns an
 * Observable.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.NetInAuthInfoData

import io.reactivex.Observable

object NetInAuthInfoDataRequest  : () -> Observable<NetInAuthInfoData> {
	override fun invoke(): Observable<NetInAuthInfoData>  = API.LOGIC.getNetInAuthInfoData()
}
