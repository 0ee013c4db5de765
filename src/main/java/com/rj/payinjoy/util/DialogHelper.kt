/*
 * Builder collects the settings through chained setters, and createDialog applies them all to a
 * new Dialog in one call. A View given as content wins over a layout id.
 */
package com.rj.payinjoy.util

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes

/**
 * Builds the app's dialogs: content, style, size and gravity of the window.
 */
class DialogHelper {

    class Builder(private val context: Context) {
        /**
         * 0 means no layout has been set.
         */
        @LayoutRes private var layoutId = 0
        private var contentView: View? = null
        private var cancelable = true
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT
        /**
         * With style 0, Dialog uses the context's default dialog theme.
         */
        @StyleRes private var style = 0
        private var gravity = Gravity.CENTER

        fun setContentView(@LayoutRes id: Int) = apply { layoutId = id }

        fun setContentView(view: View) = apply { contentView = view }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setSize(width: Int, height: Int) = apply { this.width = width; this.height = height }

        fun setStyle(@StyleRes style: Int) = apply { this.style = style }

        fun setGravity(gravity: Int) = apply { this.gravity = gravity }

        fun createDialog(): Dialog = Dialog(context, style).apply {
            // When both are set, the View is used and layoutId is ignored.
            contentView?.let { setContentView(it) } ?: setContentView(layoutId)
            setCancelable(cancelable)
            // The size and gravity are applied to the window after the content is set; both are
            // skipped when there is no window.
            window?.setLayout(width, height)
            window?.setGravity(gravity)
        }
    }
}
