/*
 * Sends the filled-in net-in auth info to the logic API and returns the server's result as an
 * Observable, exposed as a function object.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.NetInAuthInfo
import com.rj.payinjoy.domain.model.NetInAuthResult

import io.reactivex.Observable

object CommitNetInAuthInfoRequest : (NetInAuthInfo) -> Observable<NetInAuthResult> {
	
	override fun invoke(info: NetInAuthInfo): Observable<NetInAuthResult> = API.LOGIC.commitNetInAuthInfo(info)
}
