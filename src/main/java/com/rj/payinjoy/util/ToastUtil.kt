package com.rj.payinjoy.util

import android.widget.Toast
import androidx.annotation.StringRes
import com.rj.payinjoy.core.AppModule

/**
 * Toasts on the application context; a new toast replaces the one shown. A duration of 1 is long.
 */
object ToastUtil {

    private var toast: Toast? = null

    private fun show(msg: CharSequence?, duration: Int) {
        if (msg.isNullOrEmpty()) return
        toast?.cancel()
        toast = Toast.makeText(AppModule.context, msg, if (duration == 1) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).apply { show() }
    }

    fun showShortToast(msg: CharSequence?) = show(msg, 0)

    fun showShortToast(@StringRes res: Int) = show(AppModule.context.getString(res), 0)

    fun showLongToast(msg: CharSequence?) = show(msg, 1)

    fun showErrorToast(msg: CharSequence?, duration: Int = 0) = show(msg, duration)

    fun showErrorToast(@StringRes res: Int) = show(AppModule.context.getString(res), 0)

    fun showSuccessToast(msg: CharSequence?, duration: Int = 0) = show(msg, duration)

    fun cancel() {
        toast?.cancel()
        toast = null
    }
}
