/*
 * Lets an implementing owner receive an UnBounder proxy attached to it.
 */
package com.rj.payinjoy.core.proxy

/**
 * 代理的拥有者
 */
interface ProxyOwner {
    fun attachToOwner(proxy: UnBounder)
}
