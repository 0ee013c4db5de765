package com.rj.payinjoy.util

import android.widget.Toast
import com.rj.payinjoy.core.AppModule

/**
 * Toasts on the application context.
 */
object ToastUtil {
    fun showShortToast(msg: CharSequence?) {
        if (!msg.isNullOrEmpty()) Toast.makeText(AppModule.context, msg, Toast.LENGTH_SHORT).show()
    }
}
