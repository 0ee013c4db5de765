/*
 * Hides the soft keyboard by asking the input method manager to close input on the view's window.
 */
package com.rj.payinjoy.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyBordUtil {

    fun hideSoftKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
