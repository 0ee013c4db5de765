/*
 * Wraps the logic API call for net-in auth init data as a no-argument function that returns an
 * Observable.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.NetInAuthInitData

import io.reactivex.Observable

object NetInAuthInitDataRequest  : () -> Observable<NetInAuthInitData> {
	override fun invoke(): Observable<NetInAuthInitData>  = API.LOGIC.getNetInAuthInitData()
}
