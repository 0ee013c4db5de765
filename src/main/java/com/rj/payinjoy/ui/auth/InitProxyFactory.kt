/*
 * Creates, on each call, a data proxy from ProxyFactory that wraps the net-in auth init data
 * request.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.DataProxy
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.NetInAuthInitData

object InitProxyFactory : () -> DataProxy<NetInAuthInitData> {
	override fun invoke(): DataProxy<NetInAuthInitData> = ProxyFactory.createProxy(NetInAuthInitDataRequest)
	
}
