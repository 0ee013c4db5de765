/*
 * Every public call funnels into the one private show, which cancels the toast held in the shared
 * field before making and showing the next; the string-resource forms look the text up first.
 */
package com.rj.payinjoy.util

import android.widget.Toast
import androidx.annotation.StringRes
import com.rj.payinjoy.core.AppModule

/**
 * Toasts on the application context; a new toast replaces the one shown.
 */
object ToastUtil {

    private var toast: Toast? = null

    private fun show(msg: CharSequence?, duration: Int) {
        // Null or empty text shows nothing and leaves the current toast up.
        if (msg.isNullOrEmpty()) return
        toast?.cancel()
        // Any duration other than LENGTH_LONG, such as a raw 3000, falls back to LENGTH_SHORT.
        toast = Toast.makeText(AppModule.context, msg, if (duration == Toast.LENGTH_LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).apply { show() }
    }

    fun showShortToast(msg: CharSequence?) = show(msg, Toast.LENGTH_SHORT)

    fun showShortToast(@StringRes res: Int) = show(AppModule.context.getString(res), Toast.LENGTH_SHORT)

    fun showLongToast(msg: CharSequence?) = show(msg, Toast.LENGTH_LONG)

    fun showErrorToast(msg: CharSequence?, duration: Int = Toast.LENGTH_SHORT) = show(msg, duration)

    fun showErrorToast(@StringRes res: Int) = show(AppModule.context.getString(res), Toast.LENGTH_SHORT)

    fun showSuccessToast(msg: CharSequence?, duration: Int = Toast.LENGTH_SHORT) = show(msg, duration)

    fun cancel() {
        toast?.cancel()
        toast = null
    }
}
