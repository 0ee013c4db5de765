/*
 * Creates a new Handler on each call, tied to the calling thread's Looper.
 */
package com.rj.payinjoy.ui.auth

import android.os.Handler

internal object HandlerFactory : () -> Handler {
    override fun invoke(): Handler = Handler()
}
