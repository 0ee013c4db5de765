/*
 * Gives a new Android Handler, bound to the calling thread's looper, on each call.
 */
package com.rj.payinjoy.ui.product

import android.os.Handler

internal object CreateHandler : () -> Handler {

    override fun invoke(): Handler {
        return Handler()
    }
}
