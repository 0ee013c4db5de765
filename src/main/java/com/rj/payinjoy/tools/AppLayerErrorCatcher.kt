/*
 * Holds one app-wide error handler, and each catchError call replaces the previous one.
 */
package com.rj.payinjoy.tools

object AppLayerErrorCatcher {
    private var errorCatcher: ((Throwable)->Unit)? = null
    fun catchError(catcher: (Throwable) -> Unit) {
        errorCatcher = catcher
    }

    /**
     * Does nothing until a catcher has been set.
     */
    fun throwException(e: Throwable) {
        errorCatcher?.invoke(e)
    }
}
