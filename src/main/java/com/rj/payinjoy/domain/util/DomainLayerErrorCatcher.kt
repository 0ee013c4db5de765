/*
 * Forwards domain-layer errors to one registered handler, and reports are dropped when none is
 * registered.
 */
package com.rj.payinjoy.domain.util

/**
 * Domain层错误捕捉，统一交给注册的处理器处理
 */
object DomainLayerErrorCatcher {

    private var errorCatcher: ((Throwable) -> Unit)? = null

    /**
     * Each call replaces the previous handler.
     */
    fun catchError(catcher: (Throwable) -> Unit) {
        errorCatcher = catcher
    }

    fun throwException(e: Throwable) {
        errorCatcher?.invoke(e)
    }

}
