/*
 * Creates, on each call, a data proxy from ProxyFactory over the info data request rather than the
 * init data request.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.DataProxy
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.NetInAuthInfoData

object OnlyCheckInitProxyFactory : () -> DataProxy<NetInAuthInfoData> {
	override fun invoke(): DataProxy<NetInAuthInfoData> = ProxyFactory.createProxy(NetInAuthInfoDataRequest)
	
}
